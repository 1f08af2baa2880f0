/*
 * Holds six key strings as three pairs, a secret and a publishable key each for the general,
 * merchandise and food ordering cases, with plain getters and setters and no other logic.
 */
package com.mitador.localtraders.model;

public class SubscriptionKeyModel {

    String secret_key;
    String publishable_key;
    String merchandise_secret_key;
    String merchandise_Publishable_key;
    String food_ordering_secret_key;
    String food_ordering_Publishable_key;

    public String getSecret_key() {
        return secret_key;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }

    public String getPublishable_key() {
        return publishable_key;
    }

    public void setPublishable_key(String publishable_key) {
        this.publishable_key = publishable_key;
    }

    public String getMerchandise_secret_key() {
        return merchandise_secret_key;
    }

    public void setMerchandise_secret_key(String merchandise_secret_key) {
        this.merchandise_secret_key = merchandise_secret_key;
    }

    public String getMerchandise_Publishable_key() {
        return merchandise_Publishable_key;
    }

    public void setMerchandise_Publishable_key(String merchandise_Publishable_key) {
        this.merchandise_Publishable_key = merchandise_Publishable_key;
    }

    public String getFood_ordering_secret_key() {
        return food_ordering_secret_key;
    }

    public void setFood_ordering_secret_key(String food_ordering_secret_key) {
        this.food_ordering_secret_key = food_ordering_secret_key;
    }

    public String getFood_ordering_Publishable_key() {
        return food_ordering_Publishable_key;
    }

    public void setFood_ordering_Publishable_key(String food_ordering_Publishable_key) {
        this.food_ordering_Publishable_key = food_ordering_Publishable_key;
    }
}
