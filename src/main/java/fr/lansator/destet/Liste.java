/*
 * Models one electoral list: its name, display colour, candidates, vote count and a penalty
 * counter, with a static registry of saved lists. cote() divides the votes by the number of seats
 * won plus one and subtracts the penalty, reading each candidate's elected flag through elus().
 * Both string forms right-align the vote count in ten columns, and the HTML one is prefixed with
 * the list colour.
 */
package fr.lansator.destet;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Formatter;

public class Liste implements Colored {

    private String nom;
    private Color  couleur = Color.BLACK;
    
    private int                 nombre;
    private int                 voix;
    private ArrayList<Candidat> candidats = new ArrayList<>();
    private int                 decote    = 0;

    public static Liste               FINALE;
    /**
     * Filled through addListe, which the list dialog calls when a list is saved.
     */
    static ArrayList<Liste>           LES_LISTES = new ArrayList<>();
    
    /*
     * Utile pour afficher uniformément les nombres de voix :
     * la longueur de la chaîne SB doit être la longueur magique
     * de leur affichage.
     */
    static StringBuffer               SB        = new StringBuffer( "          ");
    static Formatter                  FORMATTEUR ;
    private static final String       H_LISTE_LISTE = "<html><body><pre style='font:bold; color:#";
    
    static void addListe( Liste liste ) {
        LES_LISTES.add( liste );
    }

    public Liste( String nom ) {
        // The name is trimmed here but not in setNom.
        this.nom = nom.trim();
    }

    public Liste( String nom, int nombre ) {
        this( nom );
        this.nombre = nombre;
    }

    @Override
    public Color getCouleur() {
        return couleur;
    }
    
    /**
     * getRGB packs alpha into the top byte, so dropping the first two hex digits leaves RRGGBB:
     * red gives ffff0000, then ff0000.
     */
    @Override
    public String getHtmlCouleur() {
        // Sans couleur choisie (choix abandonné), le noir par défaut
        return Integer.toHexString( ( couleur == null ? Color.BLACK : couleur ).getRGB() ).substring( 2 )  ;
    }

    public void setCouleur( Color couleur ) {
        this.couleur = couleur;
    }

    public ArrayList<Candidat> getCandidats() {
        return candidats;
    }

    public void addCandidat( Candidat candidat ) {
        // Sets the candidate's back-reference to this list before storing it.
        candidat.setListe( this );
        candidats.add( candidat );
    }

    @Override
    public String getNom() {
        return nom;
    }

    public void setNom( String nom ) {
        this.nom = nom;
    }

    public int getNombre() {
        return nombre;
    }

    /**
     * Indique le nombre de candidats de la liste qui ont été élus
     */
    public int elus() {
        byte count = 0;
        for (Candidat c : candidats) {
            if (c.isElu())
                ++count;
        }
        return count;
    }

    public void setNombre( int nombre ) {
        this.nombre = nombre;
    }

    public int getVoix() {
        return voix;
    }

    public void setVoix( int voix ) {
        this.voix = voix;
    }

    /**
     * Each call lowers cote() by one.
     */
    public void decote() {
        decote++;
    }

    public float cote() {
        // Example: 10,000 votes, two candidates elected and one decote() call give 10000 / 3 - 1 =
        // 3332.33.
        return voix / ( 1f + elus() ) - decote;
    }

    @Override
    public String toString() {
        // SB is reset to ten spaces and the grouped count is appended, so the last ten characters
        // right-align it: 12345 becomes "    12,345", with the locale's separator.
        SB = new StringBuffer( "          ");
        new Formatter( SB ).format( "%,d", voix );
        return H_LISTE_LISTE + getHtmlCouleur() + "'>"
                + SB.substring( SB.length() - 10, SB.length() )
                + " voix pour \""
                + nom
                + "\"";   }

    /**
     * Same ten-column layout as toString, without the HTML prefix.
     */
    public String normalToString() {
        SB = new StringBuffer( "          ");
        new Formatter( SB ).format( "%,d", voix );
        return SB.substring( SB.length() - 10, SB.length() )
                + " voix pour \""
                + nom
                + "\"";   }

}
