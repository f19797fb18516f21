/*
 * Drives the program's windows end to end through the helpers it inherits, as a user would, each
 * test starting from a freshly launched program with no list. The tests follow the user's path:
 * name the final list and its seat count, add lists from text files with a colour and a vote
 * count, produce the final list, then save it as txt and pdf. Button enabled states are checked
 * between steps, since each step unlocks the next.
 */
package fr.lansator.destet;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Chaque travail du programme, de bout en bout, tel que l'utilisateur le mène dans ses fenêtres.
 */
class DesTetTest extends Ihm {

    /** Deux listes pour trois postes ; leur liste finale : A1, A2, puis B2 (B1 rejeté pour l'alternance) */
    private void deuxListes() throws Exception {
        definir("Conseil", "3");
        // With 600 and 300 votes the quotients are 600, 300, 200 for A and 300, 150 for B: seat
        // one goes to A at 600, seat two to A at 300 despite B's equal 300, and seat three to B at
        // 300 over A's 200.
        ajouter(liste("A", "F Arnaud Alice 1", "F Arnaud Agathe 3", "H Arnaud Adam 2"), Color.RED, "600");
        ajouter(liste("B", "H Bernard Bruno 1", "F Bernard Berthe 2"), Color.BLUE, "300");
    }

    @Test
    void ouvreLaFenetrePrincipale() {
        assertTrue(app.getTitle().startsWith("Application de la règle D'Hondt"));
        // The logo is the first button carrying an icon; a width of 300 checks the image was
        // loaded.
        AbstractButton logo = composant(app, AbstractButton.class, b -> b.getIcon() != null);
        assertEquals(300, logo.getIcon().getIconWidth());
        assertNotNull(composant(app, JLabel.class, l -> "Nom de la liste à produire".equals(l.getText())));
        assertNotNull(composant(app, JLabel.class, l -> "Nombre de postes à pourvoir".equals(l.getText())));
        // Before a final list is defined, only validating and the help are enabled.
        assertTrue(bouton(app, "Valider les données de la liste à produire").isEnabled());
        assertTrue(bouton(app, "Mode d'emploi").isEnabled());
        assertFalse(bouton(app, "Ajouter une liste").isEnabled());
        assertFalse(bouton(app, "Produire la liste finale").isEnabled());
        assertFalse(bouton(app, "Enregistrer dans les fichiers txt et pdf").isEnabled());
    }

    @Test
    void definitLaListeAProduire() {
        definir("Conseil", "3");
        // Validated values land in the static Liste.FINALE, which the setup resets before each
        // test.
        assertEquals("Conseil", Liste.FINALE.getNom());
        assertEquals(3, Liste.FINALE.getNombre());
        assertTrue(bouton(app, "Ajouter une liste").isEnabled());
    }

    @Test
    void ajouteDesListes() throws Exception {
        definir("Conseil", "3");
        // une ligne vide n'est pas un candidat
        File fichier = liste("A", "H Arnaud Adam 2", "", "F Arnaud Alice 1");
        // The file is picked through the program's own file chooser; the list view opens once the
        // file is read.
        ListeVue vue = ouvrir(fichier);
        assertEquals("Liste du fichier A.txt", vue.getTitle());
        // The first line of the file is taken as the list's name.
        assertNotNull(composant(vue, JLabel.class, l -> "A".equals(l.getText())));
        choisirCouleur(vue, Color.RED);
        // les candidats, par position, dans la couleur de leur liste
        assertEquals(List.of("Arnaud Alice ff0000", "Arnaud Adam ff0000"), vus(vue));
        // The view's only formatted field is the vote count.
        saisir(composant(vue, JFormattedTextField.class, c -> true), "600");
        cliquer(vue, "Enregistrer cette liste");
        // Saving closes the view, so the main window is read only once it is hidden.
        attendre(() -> !vue.isShowing());

        assertEquals(List.of("A ff0000"), onglet(0));
        assertTrue(Liste.LES_LISTES.get(0).toString().endsWith("600 voix pour \"A\""));
        // One list is not enough to produce; the second one enables the button.
        assertFalse(bouton(app, "Produire la liste finale").isEnabled());

        ajouter(liste("B", "H Bernard Bruno 1"), Color.BLUE, "300");
        assertEquals(List.of("A ff0000", "B 0000ff"), onglet(0));
        assertTrue(bouton(app, "Produire la liste finale").isEnabled());
    }

    @Test
    void produitLaListeFinale() throws Exception {
        deuxListes();
        assertEquals(List.of("Arnaud Alice ff0000", "Arnaud Adam ff0000", "Bernard Berthe 0000ff"), produire());
        // Production switches the tabs to the final list, tab 1.
        assertEquals(1, attendre(() -> composant(app, JTabbedPane.class, t -> true)).getSelectedIndex());
    }

    @Test
    void expliqueChaqueEtapeEnModeDidactique() throws Exception {
        definir("Conseil", "3");
        // Votes of 2 and 1 give quotients of 2.0 then 1.0 for A and 1.0 for B, matching the
        // messages below.
        ajouter(liste("A", "F Arnaud Alice 1", "F Arnaud Agathe 2"), Color.RED, "2");
        ajouter(liste("B", "H Bernard Bruno 1"), Color.BLUE, "1");
        // In didactic mode each step is shown in a modal box that must be closed before production
        // goes on.
        cliquer(app, "Mode didactique");
        cliquer(app, "Produire la liste finale");
        List<String> messages = new ArrayList<>();
        // message() waits for each box, reads it and clicks its button, so exactly eight boxes are
        // closed in order.
        for (int i = 0; i < 8; i++) {
            messages.add(message());
        }
        assertEquals(List.of(
                "A est choisi pour une cote de 2.0",
                "Arnaud Alice entre sur la liste ",
                "A est choisi pour une cote de 1.0",
                "Arnaud Agathe est rejeté pour alternace F/H de ",
                "Il n'y a plus dans cette liste de candidat du bon genre",
                "B est choisi pour une cote de 1.0",
                "Bernard Bruno entre sur la liste ",
                "Toutes les listes sont épuisées !"), messages);
        // Waiting for the save button lets production finish before the windows are closed.
        attendre(() -> bouton(app, "Enregistrer dans les fichiers txt et pdf").isEnabled());
    }

    @Test
    void enregistreLesFichiersTxtEtPdf() throws Exception {
        deuxListes();
        produire();
        List<String> pages = enregistrer();

        // The txt file holds the list's name, then one line per elected member: gender letter and
        // name, without colour.
        assertEquals(List.of("Conseil", "F Arnaud Alice", "H Arnaud Adam", "F Bernard Berthe"),
                Files.readAllLines(dossier.resolve("ListeFinale.txt")));
        // One page of elected members, then one page of statistics.
        assertEquals(2, pages.size());
        for (String attendu : List.of("Conseil", "F Arnaud Alice", "F Bernard Berthe", "page 1 de 2")) {
            assertTrue(pages.get(0).contains(attendu), pages.get(0));
        }
        for (String attendu : List.of("600 voix pour \"A\"", "300 voix pour \"B\"", "page 2 de 2")) {
            assertTrue(pages.get(1).contains(attendu), pages.get(1));
        }
    }

    @Test
    void ouvreLeModeDEmploi() {
        cliquer(app, "Mode d'emploi");
        attendre(() -> ouverts().contains("http://aide.example/index.html"));
    }
}
