/*
 * Checks the rules the user's tasks rest on, through the same window helpers: seat allocation with
 * gender alternation and when it stops, refusal of bad input with the exact message shown, and
 * pagination of the saved PDF. Each test builds its lists as files in the temporary folder and
 * reads back what the windows or the PDF show. The PDF tests share alternes and pages, which build
 * two alternating lists, produce and save; candidats counts the elected lines of a page.
 */
package fr.lansator.destet;

import java.awt.Color;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Les règles sur lesquelles reposent les travaux : production, erreurs de saisie, pages du PDF.
 */
class ReglesTest extends Ihm {

    // Production

    @Test
    void decoteUneListeSansCandidatDuBonGenreEtUneAutreDonneLePoste() throws Exception {
        definir("Conseil", "3");
        // Quotients are 10, 5, 3.33 for A and 4, 2 for B; after Alice, seat two needs a man, which
        // A lacks, so B at 4 places Bruno, and seat three, needing a woman, returns to A for
        // Agathe.
        ajouter(liste("A", "F Arnaud Alice 1", "F Arnaud Agathe 2"), Color.RED, "10");
        ajouter(liste("B", "H Bernard Bruno 1", "H Bernard Basile 2"), Color.BLUE, "4");
        assertEquals(List.of("Arnaud Alice ff0000", "Bernard Bruno 0000ff", "Arnaud Agathe ff0000"), produire());
    }

    @Test
    void sArreteQuandAucuneListeNePeutDonnerDeCandidat() throws Exception {
        definir("Conseil", "3");
        // After Alice the next seat needs a man and neither list has one, so only one of three
        // seats is filled.
        ajouter(liste("A", "F Arnaud Alice 1"), Color.RED, "2");
        ajouter(liste("B", "F Bernard Berthe 1"), Color.BLUE, "1");
        assertEquals(List.of("Arnaud Alice ff0000"), produire());
    }

    // Erreurs de saisie

    @Test
    void refuseUneListeAProduireSansNombreDePostes() {
        // An empty text cannot be committed, so no seat count is set and validation refuses.
        definir("Conseil", "");
        assertEquals("Vous n'avez pas indiqué le nombre de postes à pourvoir", message());
        assertNull(Liste.FINALE);
        assertFalse(bouton(app, "Ajouter une liste").isEnabled());
    }

    @Test
    void refuseUneListeSansVoixOuSansCouleur() throws Exception {
        definir("Conseil", "3");
        ListeVue vue = ouvrir(liste("A", "F Arnaud Alice 1"));
        choisirCouleur(vue, Color.RED);
        // The vote count was never typed, so saving is refused first for that.
        cliquer(vue, "Enregistrer cette liste");
        assertEquals("Il manque le nombre de voix", message());

        // Cancelling the colour box clears the red chosen earlier, as the black display and the
        // next message show.
        choisirCouleur(vue, null);
        // sans couleur, les candidats s'affichent encore, en noir
        assertEquals(List.of("Arnaud Alice 000000"), vus(vue));
        saisir(composant(vue, JFormattedTextField.class, c -> true), "600");
        cliquer(vue, "Enregistrer cette liste");
        assertEquals("Il manque la couleur", message());

        // Abandoning closes the view without adding the list.
        cliquer(vue, "Abandonner");
        attendre(() -> !vue.isShowing());
        assertEquals(List.of(), onglet(0));
    }

    @Test
    void signaleUnFichierIncorrectOuIntrouvable() throws Exception {
        definir("Conseil", "3");
        // A position that is not a number makes the file incorrect.
        choisirFichier(liste("A", "F Arnaud Alice premier"));
        assertEquals("Fichier incorrect\nCorrigez le contenu du fichier", message());
        // A line holding only a position is also refused; Files.write replaces the earlier A.txt.
        choisirFichier(liste("A", "F Arnaud Alice 1", "1"));
        assertEquals("Fichier incorrect\nCorrigez le contenu du fichier", message());
        // An empty file has not even a name line.
        choisirFichier(Files.createFile(dossier.resolve("vide.txt")).toFile());
        assertEquals("Fichier incorrect\nCorrigez le contenu du fichier", message());
        // A missing file gets its own message, distinct from an incorrect one.
        choisirFichier(dossier.resolve("absent.txt").toFile());
        assertEquals("Fichier introuvable\nChoisissez en un autre", message());
        assertEquals(List.of(), onglet(0));
    }

    // Pages du PDF : vingt élus par page, puis celle des statistiques

    /** Une liste de candidats alternés, le premier du genre donné */
    private static String[] alternes(String nom, char genre, int nombre) {
        String[] candidats = new String[nombre];
        for (int i = 0; i < nombre; i++) {
            // Even indexes take the given gender, odd ones the other; alternes("Arnaud", 'F', 3)
            // gives "F Arnaud1 Camille 1", "H Arnaud2 Camille 2", "F Arnaud3 Camille 3".
            char g = i % 2 == 0 ? genre : (genre == 'F' ? 'H' : 'F');
            candidats[i] = g + " " + nom + (i + 1) + " Camille " + (i + 1);
        }
        return candidats;
    }

    /** Produit et enregistre, puis retourne le texte de chaque page du PDF */
    private List<String> pages(int postes, int parListe) throws Exception {
        definir("Conseil", Integer.toString(postes));
        // A starts with a woman and B with a man, so both lists can feed the alternation.
        ajouter(liste("A", alternes("Arnaud", 'F', parListe)), Color.RED, "100");
        ajouter(liste("B", alternes("Bernard", 'H', parListe)), Color.BLUE, "90");
        produire();
        return enregistrer();
    }

    private static long candidats(String page) {
        // Only elected lines match this pattern; titles, footers and vote statistics do not.
        return page.lines().filter(l -> l.trim().matches("[FH] (Arnaud|Bernard)\\d+ Camille")).count();
    }

    @Test
    void paginePlusDeVingtElus() throws Exception {
        // Thirty candidates fill all 25 seats: 20 on page one, 5 on page two, then the statistics
        // page.
        List<String> pages = pages(25, 15);
        assertEquals(3, pages.size());
        assertEquals(20, candidats(pages.get(0)));
        assertEquals(5, candidats(pages.get(1)));
        for (int i = 0; i < 3; i++) {
            assertTrue(pages.get(i).contains("Conseil"), pages.get(i));
            assertTrue(pages.get(i).contains("page " + (i + 1) + " de 3"), pages.get(i));
        }
        assertTrue(pages.get(2).contains("100 voix pour \"A\""), pages.get(2));
    }

    @Test
    void paginePileVingtElusQuandLesListesSEpuisentAvantLesPostes() throws Exception {
        // Twenty candidates run out before the 25 seats, filling exactly one page, and no empty
        // page of elected members comes before the statistics.
        List<String> pages = pages(25, 10);
        assertEquals(2, pages.size());
        assertEquals(20, candidats(pages.get(0)));
        assertTrue(pages.get(0).contains("page 1 de 2"), pages.get(0));
        assertTrue(pages.get(1).contains("page 2 de 2"), pages.get(1));
    }
}
