/*
 * Moshi maps these values to and from Male, Female and Other.
 */
package app.model;

import com.squareup.moshi.Json;

public enum Gender {
    @Json(name = "Male")
    MALE,
    @Json(name = "Female")
    FEMALE,
    @Json(name = "Other")
    OTHER,
}
