package com.mitador.localtraders.model;

/**
 * The contact_data object of sidebar details. No screen reads its contents.
 */
public class ContactDataModel {
}
