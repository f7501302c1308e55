/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brasabex.bishe.gooddetail.fragment;

class EmptyHolder {
}
