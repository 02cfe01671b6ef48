package com.bumptech.glide;

/**
 * Stand-in for Glide's generated R class, which its AAR does not ship in classes.jar and the build
 * does not generate: the one id its view targets read (the view tag they keep their request under),
 * given the app's id of the same name.
 */
public final class R {

    private R() {
    }

    public static final class id {
        public static int glide_custom_view_target_tag = ir.tapsell.mediation.billboard.R.id.glide_custom_view_target_tag;

        private id() {
        }
    }
}
