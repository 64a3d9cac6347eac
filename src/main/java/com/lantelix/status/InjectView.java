/*
 * An empty marker annotation with no elements.
 */
package com.lantelix.status;

@interface InjectView {
}
