package com.bumptech.glide.load.model;

import java.util.HashMap;

/**
 * The ads a zone's repository has cached, by suggestion id.
 */
public final class s_2 {
    public HashMap a;
}
