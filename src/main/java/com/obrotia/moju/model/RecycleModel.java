package com.obrotia.moju.model;

/**
 * Held by the recovery screen, which posts the cached AddressLocationBean instead, so it carries
 * nothing.
 */
public class RecycleModel {
}
