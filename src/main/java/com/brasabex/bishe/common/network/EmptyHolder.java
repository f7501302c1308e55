/*
 * Declares an empty package-private class with no state or behaviour.
 */
package com.brasabex.bishe.common.network;

class EmptyHolder {
}
