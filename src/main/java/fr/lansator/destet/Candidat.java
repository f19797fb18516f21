package fr.lansator.destet;

import java.awt.Color;

/**
 * Les instances de cette classe correspondent aux candidats des élections
 */
public class Candidat implements Comparable, Colored {

    /**
     * le nom du candidat
     */
    private String nom;

    /**
     * son genre
     */
    private char genre;

    /**
     * sa position dans la liste
     */
    private byte position;

    /**
     * est-il élu ?
     */
    private boolean elu = false;

    /**
     * sa liste
     */
    private Liste liste;

    /**
     * mise en forme commune à toutes les affichages des candidats
     */
    private static final String H_CANDIDAT = "<html><body><p style='font:bold; color:";


    /**
     * @return le nom du candidat
     */
    @Override
    public String getNom() {
        return this.nom;
    }

    /**
     * @return le genre du candidat
     */

    public char getGenre() {
        return this.genre;
    }

    /**
     * @return vrai s'il est élu
     */
    public boolean isElu() {
        return this.elu;
    }

    /**
     * Fixe le flag isElu (c'est-à-dire {@code elu}) de ce candidat et l'ajoute à la liste des candidats élus
     */
    public void setElu() {
        this.elu = true;
        // Each call adds this candidate again to the collection from Liste.FINALE.
        Liste.FINALE.getCandidats().add(this);
    }

    @Override
    /**
     * Représentation du candidat au format HTML
     */
    public String toString() {
        // The colour comes from the list, so setListe must be called first or this throws
        // NullPointerException.
        return H_CANDIDAT + this.getHtmlCouleur() + "'>" + this.getNom();
    }


    /**
     * Comparaison de deux candidats
     *
     * @param o l'autre candidat
     * @return {@code this.position - ((Candidat) o).position}
     */
    @Override
    public int compareTo(Object o) {
        // Sorts by ascending position, for example 1 against 3 gives -2. Byte values cannot
        // overflow an int difference. Any other type throws ClassCastException.
        return this.position - ((Candidat) o).position;
    }


    /**
     * @return la position du candidat
     */
    public byte getPosition() {
        return this.position;
    }

    /**
     * Fixe la position du candidat
     */
    public void setPosition(byte position) {
        this.position = position;
    }

    /**
     * Constructeur d'un candidat à partir d'une chaîne de caractère
     * la chaîne de caractère doit avoir le format suivant : sexe nom position, exemple :
     * H Doe John 1 ou M Potter Harry 2
     * note : la position doit tenir sur un byte (au plus 127)
     *
     * @param s la chaîne caractérisant le candidat
     */
    public Candidat(String s) {

        // suppression des blancs superflux et découpage de la chaîne suivant les blancs
        String[] mots = s.trim().split(" ");

        // le genre est la première lettre, et est toujours en majuscule
        this.genre = Character.toUpperCase(mots[0].charAt(0));

        // la position est sur un byte, et est donc par définition inférieure ou égale à 127 (c'est l'utilisateur
        // qui doit s'assurer de la justesse de cette information en amont
        this.position = Byte.parseByte(mots[mots.length - 1].toUpperCase());

        // construction du nom
        StringBuffer sb = new StringBuffer(mots[1]);

        // Every word between the gender and the last word joins the name with single spaces. For
        // example, "H Doe John 1" gives nom "Doe John" and position 1.
        for (int i = 2; i < mots.length - 1; i++) {
            sb.append(" ");
            sb.append(mots[i]);
        }
        // With only two words, such as "H 1", the name is the position text and the position is 1.
        this.nom = sb.toString();
    }

    /**
     * Constructeur d'un candidat à partir de son genre, son nom et sa position
     *
     * @param sexe     sa civilité
     * @param nom      son nom
     * @param position sa position
     */
    public Candidat(char sexe, String nom, byte position) {
        // The two-argument constructor leaves the position at 0 and the list unset.
        this(sexe, nom);
        this.position = position;
    }

    /**
     * Constructeur d'un candidat à partir de son genre et de son nom
     *
     * @param nom    le nom et le prénom du candidat
     * @param genre  son genre
     */
    public Candidat(char genre, String nom) {
        this.nom = nom;
        this.genre = genre;

    }

    /**
     * Retourne la liste d'apartenance du candidat
     *
     * @return une instance de {@code Liste}
     */
    public Liste getListe() {
        return this.liste;
    }

    /**
     * Apartenance du candidat à une liste donnée
     *
     * @param liste la liste d'appartenance du candidat
     */
    public void setListe(Liste liste) {
        this.liste = liste;
    }

    /**
     * @return la couleur d'une liste
     */
    @Override
    public Color getCouleur() {
        // Needs the list set by setListe, otherwise NullPointerException.
        return liste.getCouleur();
    }

    /**
     * @return la couleur de la liste au format HTML
     */
    @Override
    public String getHtmlCouleur() {
        return liste.getHtmlCouleur();
    }

    /**
     * @return le début d'une balise HTML
     */
    public String getHtmlNom() {
        return "<html";
    }
}
