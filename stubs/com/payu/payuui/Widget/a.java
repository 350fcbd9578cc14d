package com.payu.payuui.Widget;

/**
 * A widget of PayU's checkout UI under its shrunk name (PayU's UI module is not served): the
 * payment cards screen makes one and keeps nothing of it.
 */
public class a {
}
