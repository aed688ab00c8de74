/*
 * Empty class with no fields, no methods and no supertype beyond Object.
 */
package com.selmeria.tyhealth.request;

public class ResModle   {

}
