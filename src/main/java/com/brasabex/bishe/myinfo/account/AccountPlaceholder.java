/*
 * Declares an empty package-private class with no fields, methods or behaviour.
 */
package com.brasabex.bishe.myinfo.account;

class AccountPlaceholder {
}
