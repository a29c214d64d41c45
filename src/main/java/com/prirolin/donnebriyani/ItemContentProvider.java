/*
 * Declares an empty class; it holds no state and defines no methods.
 */
package com.prirolin.donnebriyani;

public class ItemContentProvider {
}
