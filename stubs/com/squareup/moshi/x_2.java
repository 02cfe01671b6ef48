// Stand-in: the JSON reader's token kind (an obfuscated name of the JSON library's internals) that
// com.squareup.moshi.b0_2's array iterators keep as the token that ends them.
package com.squareup.moshi;

public final class x_2 {
}
