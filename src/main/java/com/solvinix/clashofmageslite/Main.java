/*
 * Declares an activity that adds nothing and inherits all behaviour from GfxActivityExt.
 */
package com.solvinix.clashofmageslite;

import com.solvinix.GfxActivityExt;

public class Main extends GfxActivityExt {
}
