// Stand-in for the GDPR consent-dialog library's network types.
package unnamed;

public class aJ {

    public static aJ[] e = {};
}
