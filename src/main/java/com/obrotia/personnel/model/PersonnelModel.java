/*
 * Declares a class with no fields or methods, so its instances carry no state.
 */
package com.obrotia.personnel.model;

public class PersonnelModel {
}
