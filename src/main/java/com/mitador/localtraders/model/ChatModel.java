/*
 * Declares a type with no fields or methods, so its instances carry no state.
 */
package com.mitador.localtraders.model;

public class ChatModel {
}
