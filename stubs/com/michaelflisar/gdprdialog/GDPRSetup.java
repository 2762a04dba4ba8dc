// Stand-in for the GDPR consent-dialog library's setup.
package com.michaelflisar.gdprdialog;

import unnamed.VI;
import unnamed.aJ;

public class GDPRSetup {

    public String a;
    public boolean f;
    public aJ[] i;
    public boolean k;
    public int l;
    public boolean m;

    /**
     * The networks are ignored here, whereas the library's GDPRSetup keeps them for its dialog.
     */
    public GDPRSetup(VI... networks) {
    }
}
