package com.selmeria.tyhealth.entity;

/**
 * A hospital cell (department) query result; the app reads no field of it.
 */
public class CellQuery {
}
