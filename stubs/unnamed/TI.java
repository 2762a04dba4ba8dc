// Stand-in for the GDPR consent-dialog library's answer.
package unnamed;

public class TI {

    public enum Consent {
        AGREE, DISAGREE;

        public boolean a() {
            return this == AGREE;
        }
    }

    public final Consent a;

    public TI(Consent consent) {
        a = consent;
    }
}
