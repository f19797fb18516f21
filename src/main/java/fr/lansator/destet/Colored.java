package fr.lansator.destet;

import java.awt.Color;

/**
 * This interface is used for common methods to Colored
 */
public interface Colored {

    /**
     * @return the name of the object
     */
    String getNom();

    /**
     * @return the color of the object
     */
    Color getCouleur();

    /**
     * @return the color of the object in html format
     */
    String getHtmlCouleur();

}
