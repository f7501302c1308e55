/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.brasabex.bishe.category.list;

class Placeholder {}
