package com.mitador.localtraders.events;

/**
 * EventBus event posted by the cart when a line's quantity changes: id is the product id, qty the
 * new quantity (0 when the line was removed).
 */
public class ProductPlusMinus {
    public final long id;
    public final int qty;

    public ProductPlusMinus(long id, int qty) {
        this.id = id;
        this.qty = qty;
    }

    public long getId() {
        return id;
    }

    public int getQty() {
        return qty;
    }
}
