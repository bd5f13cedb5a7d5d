/*
 * Contract for objects that offer a single recycle operation.
 */
package com.zalnomex.core2;

public interface Recyclable {

    void recycle();

}
