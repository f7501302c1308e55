/*
 * Declares a package-private class with no fields or methods.
 */
package com.brasabex.bishe.webview;

class EmptyHolder {
}
