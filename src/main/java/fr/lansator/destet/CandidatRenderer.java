package fr.lansator.destet;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Cette classe permet de créer une case d'affichage de cellule dans une liste ayant la même couleur que le candidat
 */
class CandidatRenderer extends JLabel implements ListCellRenderer<Object> {

    /**
     * Ensemble de propriétés qui résume une cellule
     * @param list composant concerné
     * @param value valueur de la cellule
     * @param cellIndex index de la cellulle cellIndex Numéro de cellule dans la liste (de 0 à liste.getSize()-1)
     * @param isSelected {@code true} si la cellule est sélectionnée
     * @param cellHasFocus {@code true} si la cellule a le focus
     * @return un composant Java Swing
     */
    @Override
    public Component getListCellRendererComponent(JList<? extends Object> list, Object value, int cellIndex, boolean isSelected, boolean cellHasFocus) {

        // The same label is reused for every cell, so each call resets text and background. Values
        // must be Candidat instances or the cast below fails.
        setText(value.toString());
        setBackground(((Candidat) value).getCouleur());
        return this;
    }
}
