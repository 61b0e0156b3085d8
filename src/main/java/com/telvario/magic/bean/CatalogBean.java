/*
 * Wraps a single public string field, catalog, with no behaviour.
 */
package com.telvario.magic.bean;

public class CatalogBean {
    public String catalog;
}
