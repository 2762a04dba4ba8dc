/*
 * Adds nothing to LinearSnapHelper, which snaps the screenshot list to the item nearest its
 * centre.
 */
package unnamed;

import androidx.recyclerview.widget.LinearSnapHelper;

public class AddonSnapHelper extends LinearSnapHelper {
}
