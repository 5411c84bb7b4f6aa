package com.telnelia.mine.model;

/**
 * The body MineApi posts as JSON to add or update a delivery address. No screen builds one, so it
 * carries nothing.
 */
public class AddressAddModel {
}
