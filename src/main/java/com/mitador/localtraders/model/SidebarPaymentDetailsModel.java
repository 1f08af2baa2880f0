package com.mitador.localtraders.model;

/**
 * The sidebar_payment_details object of a sidebar entry. No screen reads its contents.
 */
public class SidebarPaymentDetailsModel {
}
