/*
 * Declares a public class with no fields or methods of its own.
 */
package com.eltabex.adapter;

public class FinanceAuditCustomerAdapter {
}
