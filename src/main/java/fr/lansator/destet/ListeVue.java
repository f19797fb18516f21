/*
 * Shows a modal dialog that builds one list from a text file and registers it once the user
 * supplies a vote count. The constructor reads the first line as the list name and each non-blank
 * later line as a candidate, sorts the candidates and shows them through the candidate renderer.
 * The colour button stores the chosen colour on the list. The save button checks the votes and the
 * colour, copies the votes, adds the list to the static registry in Liste and closes the dialog.
 * Because the dialog is modal and shown last, the constructor returns only after the dialog has
 * been closed.
 */
package fr.lansator.destet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.NumberFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class ListeVue extends JDialog {

    /**
     * Final and assigned once in the constructor before the dialog is shown, so every button
     * handler sees the loaded list.
     */
    private final Liste liste;
    private static final String H_TITRE_LISTE = "<html><body><p style='text-align:CENTER; color:#";

    /**
     * Creates new form ListeVue
     *
     * @param fich
     * @throws IOException
     * @throws FileNotFoundException
     */
    public ListeVue( File fich )
            throws FileNotFoundException, IOException {
        initComponents();
        Dimension ecran = Toolkit.getDefaultToolkit().getScreenSize();
        // Runs after initComponents, whose pack() sets the size used here: a 412-pixel-wide dialog
        // on a 1920-pixel screen gets x = 754.
        setLocation( (int) ( ( ecran.getWidth() - getWidth() ) / 2 ),
                (int) ( ( ecran.getHeight() - getHeight() ) / 2 ) );

        setTitle( "Liste du fichier " + fich.getName() );

        // Input the liste
        BufferedReader in = new BufferedReader( new FileReader( fich ) );
        String nom = in.readLine();
        if ( nom == null ) {
            // fichier vide : pas même le nom de la liste
            throw new EOFException( fich.getName() );
        }
        // Liste trims this line, so leading or trailing spaces never reach the name label.
        liste = new Liste( nom );
        jlNom.setText( liste.getNom() );

        // Input list candidates
        String cand = "";
        while ( ( cand = in.readLine() ) != null ) {
            // une ligne vide n'est pas un candidat
            if ( !cand.isBlank() ) {
                liste.addCandidat( new Candidat( cand ) );
            }
        }
        in.close();

        // Sort candidates
        liste.getCandidats().sort( null );

        // Fill list
        ArrayListListModel modelListe = new ArrayListListModel( liste.getCandidats() );

        jlCandidats.setModel( modelListe );
        jlCandidats.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        jlCandidats.setCellRenderer( new CandidatRenderer() );
        // Everything the handlers need is set up above, because once visible the dialog handles
        // events before this call returns.
        setVisible( true );
    }

    @SuppressWarnings( "unchecked" )
    private void initComponents() {

        jlNom = new JLabel();
        jScrollPane1 = new JScrollPane();
        jlCandidats = new JList<>();
        btCouleur = new JButton();
        btEnregistrer = new JButton();
        btCancel = new JButton();
        jLabel1 = new JLabel();
        jftVoix = new JFormattedTextField();

        // gestion of the fenetre
        setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
        // Closing the window disposes of it just as Abandonner does, leaving the list
        // unregistered.
        setModal( true );

        jlNom.setFont( new java.awt.Font( "Ubuntu", Font.BOLD, 18 ) ); // NOI18N
        jlNom.setHorizontalAlignment( SwingConstants.CENTER );

        jScrollPane1.setViewportView( jlCandidats );

        btCouleur.setLabel( "Choisir une couleur" );
        btCouleur.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btCouleurActionPerformed( evt );
            }
        } );

        btEnregistrer.setText( "Enregistrer cette liste" );
        btEnregistrer.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btEnregistrerActionPerformed( evt );
            }
        } );

        btCancel.setText( "Abandonner" );
        btCancel.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btCancelActionPerformed( evt );
            }
        } );

        jLabel1.setText( "Voix" );

        // The field parses with an integer number format; its value stays null until a valid
        // number is committed, and the save handler reads it as a Long.
        jftVoix.setFormatterFactory( new DefaultFormatterFactory( new NumberFormatter( NumberFormat.getIntegerInstance() ) ) );

        // Places components
        GroupLayout layout = new GroupLayout( getContentPane() );
        getContentPane().setLayout( layout );
        // The list and the name label are fixed at 349 pixels wide and the vote field at 152, and
        // the cancel and save buttons are pushed to opposite ends of one row.
        layout.setHorizontalGroup(
                layout.createParallelGroup( Alignment.LEADING ).addGroup( layout.createSequentialGroup().addGap( 22, 22, 22 ).addGroup( layout.createParallelGroup( Alignment.LEADING, false ).addGroup( layout.createSequentialGroup().addComponent( btCancel ).addPreferredGap( ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addComponent( btEnregistrer ) ).addComponent( jScrollPane1, GroupLayout.PREFERRED_SIZE, 349, GroupLayout.PREFERRED_SIZE ).addComponent( jlNom, GroupLayout.PREFERRED_SIZE, 349, GroupLayout.PREFERRED_SIZE ).addGroup( layout.createSequentialGroup().addComponent( btCouleur ).addPreferredGap( ComponentPlacement.RELATED ).addComponent( jLabel1 ).addPreferredGap( ComponentPlacement.RELATED ).addComponent( jftVoix, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE ) ) ).addContainerGap( 41, Short.MAX_VALUE ) ) );
        layout.setVerticalGroup(
                layout.createParallelGroup( Alignment.LEADING ).addGroup( layout.createSequentialGroup().addComponent( jlNom, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE ).addPreferredGap( ComponentPlacement.RELATED ).addComponent( jScrollPane1, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE ).addGap( 18, 18, 18 ).addGroup( layout.createParallelGroup( Alignment.BASELINE ).addComponent( btCouleur ).addComponent( jLabel1 ).addComponent( jftVoix, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).addPreferredGap( ComponentPlacement.RELATED ).addGroup( layout.createParallelGroup( Alignment.BASELINE ).addComponent( btCancel ).addComponent( btEnregistrer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ).addContainerGap() ) );

        pack();
    }

    private void btCouleurActionPerformed( ActionEvent evt ) {
        // Returns null when the chooser is cancelled, and that null is still stored, so saving is
        // refused until a colour is picked.
        Color couleur = JColorChooser.showDialog( null,
                "Couleur du la liste " + liste.getNom(), Color.WHITE );
        liste.setCouleur( couleur );
        // Dialog cancelled: no colour to display
        if ( couleur != null ) {
            // The title becomes HTML coloured with the list colour, and the candidate cells are
            // drawn again after the colour change.
            jlNom.setText( H_TITRE_LISTE + liste.getHtmlCouleur() + "'>" + liste.getNom() );
            jlCandidats.repaint();
        }
    }

    private void btEnregistrerActionPerformed( ActionEvent evt ) {
        // Lists start black, so the colour check fails only after a cancelled chooser; the vote
        // check comes first, and each failure keeps the dialog open.
        if ( jftVoix.getValue() == null ) {
            JOptionPane.showMessageDialog( null, "Il manque le nombre de voix",
                    "Erreur de saisie", JOptionPane.ERROR_MESSAGE );
            return;
        }
        if ( liste.getCouleur() == null ) {
            JOptionPane.showMessageDialog( null, "Il manque la couleur",
                    "Erreur de saisie", JOptionPane.ERROR_MESSAGE );
            return;
        }
        // Votes are copied only after both checks pass; the list is then registered and the dialog
        // closed, which lets the constructor return.
        liste.setVoix( ( (Long) jftVoix.getValue() ).intValue() );
        Liste.addListe( liste );
        dispose();
    }

    private void btCancelActionPerformed( ActionEvent evt ) {
        // Closes without touching the registry, so the loaded list is dropped.
        dispose();
    }

    // INSTANT VARIABLES
    private javax.swing.JButton     btCancel;
    private javax.swing.JButton     btCouleur;
    private javax.swing.JButton     btEnregistrer;
    private javax.swing.JLabel      jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JFormattedTextField jftVoix;
    private javax.swing.JList<String> jlCandidats;

    private JLabel jlNom;

}
