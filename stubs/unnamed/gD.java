// Stand-in for the permission library's check of request results.
package unnamed;

import android.content.pm.PackageManager;

public class gD {

    // An empty array is a cancelled request.
    public static boolean a(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }
}
