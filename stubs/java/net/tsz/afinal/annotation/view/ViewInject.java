/*
 * Stand-in for the afinal library's view binding annotation (not served by any registry): marks a
 * field that FinalActivity fills with the view of the id, and the activity method a click calls.
 */
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	int id();

	/**
	 * afinal's annotation also declares longClick and itemClick members.
	 */
	String click() default "";
}
