/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixtemex.guild;

public class SwitchButton  {
}
