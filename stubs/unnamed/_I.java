// Stand-in for the GDPR consent-dialog library's user location.
package unnamed;

public enum _I {
    IN_EAA_OR_UNKNOWN
}
