// Stand-in for the GDPR consent-dialog library's ad networks.
package unnamed;

public enum VI {
    a, b
}
