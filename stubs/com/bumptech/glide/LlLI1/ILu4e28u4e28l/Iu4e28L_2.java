/* Stand-in for the app's renamed Glide transition type; the loads here run none. */
package com.bumptech.glide.LlLI1.ILu4e28u4e28l;

public interface Iu4e28L_2<R> {
}
