/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.eldero.android.product.component.article;

import java.io.Serializable;

public class SerializableArticle implements Serializable{
}
