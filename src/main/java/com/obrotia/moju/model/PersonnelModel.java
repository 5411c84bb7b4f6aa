/*
 * Declares a public class with no fields or methods.
 */
package com.obrotia.moju.model;

public class PersonnelModel {
}
