/*
 * Holds three string arrays of fixed length six, with every element null until assigned.
 */
package com.brasabex.bishe.category.data;

public class CategoryBean {
    public String[] strNames  = new String[6];
    public String[] strImages = new String[6];
    public String[] strIds    = new String[6];
}
