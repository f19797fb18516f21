package fr.lansator.destet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * Mène les fenêtres de DesTet depuis un test, comme le ferait un utilisateur : boutons, champs et boîtes de
 * dialogue du programme lui-même. Chaque test lance le programme, sans liste, et le ferme à la fin.
 */
abstract class Ihm {

    /**
     * Upper bound for every attendre. A value still missing after 20 seconds fails the test.
     */
    private static final long DELAI_MS = 20_000;

    /** Le fichier où le navigateur et le lecteur PDF du système, vus des tests, notent ce qu'on leur fait ouvrir */
    static final Path OUVERTS = Paths.get(System.getenv("DESTET_OUVERTS"));

    /** Le dossier des fichiers de listes, et donc des fichiers produits */
    @TempDir
    Path dossier;

    /** La fenêtre principale */
    DesTet app;

    /**
     * Lance le programme comme ses utilisateurs, sans liste.
     */
    @BeforeEach
    void demarrer() throws IOException {
        // Each test must see only what it opened itself.
        Files.deleteIfExists(OUVERTS);
        // The lists live in static fields and outlive a test in the same JVM, so they are emptied
        // before the relaunch.
        Liste.LES_LISTES.clear();
        Liste.FINALE = null;
        DesTet.main(new String[0]);
        // main may show its window later on the Swing thread, hence the wait.
        app = attendre(() -> fenetre(DesTet.class));
    }

    /**
     * Ferme toutes les fenêtres, boîtes de dialogue restées ouvertes comprises, et quitte le mode didactique.
     */
    @AfterEach
    void fermer() {
        // The toggle is clicked only when selected, since a click on an unselected one would turn
        // the mode on.
        AbstractButton didactique = bouton(app, "Mode didactique");
        if (didactique.isSelected()) {
            edt(didactique::doClick);
        }
        edt(() -> {
            // getWindows includes dialogs and windows not showing, so nothing is left for the next
            // test's lookups.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * Écrit un fichier de liste : son nom, puis un candidat par ligne.
     */
    File liste(String nom, String... candidats) throws IOException {
        List<String> lignes = new ArrayList<>(List.of(candidats));
        // The first line is the list's name and the candidates follow, e.g. "A" then "F Arnaud
        // Alice 1".
        lignes.add(0, nom);
        return Files.write(dossier.resolve(nom + ".txt"), lignes).toFile();
    }

    /**
     * Saisit le nom et le nombre de postes de la liste à produire, et les valide.
     */
    void definir(String nom, String postes) {
        // A JFormattedTextField is a JTextField too. Excluding it picks the name field rather than
        // the count field.
        JTextField champNom = composant(app, JTextField.class, c -> !(c instanceof JFormattedTextField));
        edt(() -> champNom.setText(nom));
        saisir(composant(app, JFormattedTextField.class, c -> true), postes);
        cliquer(app, "Valider les données de la liste à produire");
        // The click was posted with invokeLater, so running an empty task here waits until the
        // click has run. A modal box it opens runs its own event loop, so this still returns.
        edt(() -> {
        });
    }

    /**
     * Ajoute une liste par « Ajouter une liste », avec sa couleur et ses voix.
     */
    void ajouter(File fichier, Color couleur, String voix) {
        ListeVue vue = ouvrir(fichier);
        choisirCouleur(vue, couleur);
        saisir(composant(vue, JFormattedTextField.class, c -> true), voix);
        cliquer(vue, "Enregistrer cette liste");
        attendre(() -> !vue.isShowing());
    }

    /**
     * Choisit le fichier d'une liste par « Ajouter une liste » et retourne la vue qui la montre.
     */
    ListeVue ouvrir(File fichier) {
        choisirFichier(fichier);
        return attendre(() -> fenetre(ListeVue.class));
    }

    void choisirFichier(File fichier) {
        cliquer(app, "Ajouter une liste");
        // The chooser opens in a modal dialog after the click, so it is searched for until shown.
        JFileChooser chooseur = attendre(() -> composant(JFileChooser.class));
        edt(() -> {
            chooseur.setSelectedFile(fichier);
            // Closes the chooser as if the user had confirmed the file.
            chooseur.approveSelection();
        });
    }

    /**
     * Choisit une couleur par « Choisir une couleur » ; sans couleur, abandonne la boîte de choix.
     */
    static void choisirCouleur(ListeVue vue, Color couleur) {
        cliquer(vue, "Choisir une couleur");
        JColorChooser choix = attendre(() -> composant(JColorChooser.class));
        Window boite = SwingUtilities.getWindowAncestor(choix);
        edt(() -> {
            if (couleur == null) {
                // Button labels come from the look and feel, so they match whatever language it
                // uses.
                bouton(boite, UIManager.getString("ColorChooser.cancelText")).doClick();
            }
            else {
                choix.setColor(couleur);
                bouton(boite, UIManager.getString("ColorChooser.okText")).doClick();
            }
        });
    }

    /**
     * Tape un texte dans un champ formaté, puis le valide comme quand il perd le focus.
     */
    static void saisir(JFormattedTextField champ, String texte) {
        edt(() -> {
            champ.setText(texte);
            try {
                // Without commitEdit, the value would stay as before until the field lost focus.
                champ.commitEdit();
            }
            catch (ParseException ex) {
                // un texte vide laisse la valeur inchangée
            }
        });
    }

    /**
     * Produit la liste finale et retourne ce qu'en montre son onglet.
     */
    List<String> produire() {
        cliquer(app, "Produire la liste finale");
        attendre(() -> bouton(app, "Enregistrer dans les fichiers txt et pdf").isEnabled());
        return onglet(1);
    }

    /**
     * Enregistre la liste finale, attend que le système soit prié d'ouvrir le PDF, et retourne le texte de
     * chacune de ses pages.
     */
    List<String> enregistrer() throws IOException {
        cliquer(app, "Enregistrer dans les fichiers txt et pdf");
        Path pdf = dossier.resolve("ListeFinale.pdf");
        // The program asks to open the PDF once it is written, so the file is complete from here
        // on.
        attendre(() -> ouverts().contains(pdf.toString()));
        PdfReader lecteur = new PdfReader(pdf.toString());
        PdfTextExtractor extracteur = new PdfTextExtractor(lecteur);
        List<String> pages = new ArrayList<>();
        // PdfReader numbers pages from 1.
        for (int i = 1; i <= lecteur.getNumberOfPages(); i++) {
            pages.add(extracteur.getTextFromPage(i));
        }
        return pages;
    }

    /**
     * Attend une boîte de message du programme, la ferme par son bouton et retourne son message.
     */
    static String message() {
        JOptionPane boite = attendre(() -> composant(JOptionPane.class));
        // getMessage returns an Object.
        String message = String.valueOf(boite.getMessage());
        // The box's first button is assumed to close it.
        edt(() -> composant(boite, AbstractButton.class, b -> true).doClick());
        return message;
    }

    /**
     * Clique un bouton sans attendre la fin de son action, qui peut ouvrir une boîte de dialogue modale.
     */
    static void cliquer(Container fenetre, String texte) {
        AbstractButton bouton = bouton(fenetre, texte);
        // This uses invokeLater, not invokeAndWait: a click that opens a modal box would block
        // until the box closes, and only the test can close it.
        SwingUtilities.invokeLater(bouton::doClick);
    }

    static AbstractButton bouton(Container fenetre, String texte) {
        // The first match in depth-first order wins, compared on the exact text.
        AbstractButton bouton = composant(fenetre, AbstractButton.class, b -> texte.equals(b.getText()));
        if (bouton == null) {
            fail("Pas de bouton " + texte);
        }
        return bouton;
    }

    /**
     * La liste affichée dans un onglet de la fenêtre principale : 0 les listes en présence, 1 la liste finale.
     */
    List<String> onglet(int index) {
        JTabbedPane onglets = composant(app, JTabbedPane.class, t -> true);
        // Each tab must hold a container with a JList, and an index out of range throws.
        return vus((Container) onglets.getComponentAt(index));
    }

    /**
     * Les éléments de la première liste affichée dans ce conteneur, chacun son nom suivi de sa couleur.
     */
    static List<String> vus(Container conteneur) {
        List<String> vus = new ArrayList<>();
        edt(() -> {
            // The model is read on the Swing thread, where it is changed.
            JList<?> liste = composant(conteneur, JList.class, l -> true);
            for (int i = 0; i < liste.getModel().getSize(); i++) {
                // Every element must implement Colored. Its colour comes as six hex digits, e.g.
                // ff0000 for red.
                Colored vu = (Colored) liste.getModel().getElementAt(i);
                vus.add(vu.getNom() + " " + vu.getHtmlCouleur());
            }
        });
        return vus;
    }

    /**
     * Ce que le système a été prié d'ouvrir.
     */
    static List<String> ouverts() {
        try {
            // A missing file means nothing has been opened yet.
            return Files.exists(OUVERTS) ? Files.readAllLines(OUVERTS) : List.of();
        }
        catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    static <T extends Window> T fenetre(Class<T> classe) {
        for (Window w : Window.getWindows()) {
            // getWindows also keeps hidden and disposed windows.
            if (classe.isInstance(w) && w.isShowing()) {
                return classe.cast(w);
            }
        }
        return null;
    }

    /** Le premier composant de cette classe dans les fenêtres affichées */
    static <T extends Component> T composant(Class<T> classe) {
        for (Window w : Window.getWindows()) {
            T trouve = w.isShowing() ? composant(w, classe, c -> true) : null;
            if (trouve != null) {
                return trouve;
            }
        }
        return null;
    }

    /**
     * The search is depth first: a container is tested before its children, and the first match in
     * component order wins.
     */
    static <T extends Component> T composant(Container parent, Class<T> classe, Predicate<T> filtre) {
        for (Component c : parent.getComponents()) {
            if (classe.isInstance(c) && filtre.test(classe.cast(c))) {
                return classe.cast(c);
            }
            if (c instanceof Container) {
                T trouve = composant((Container) c, classe, filtre);
                if (trouve != null) {
                    return trouve;
                }
            }
        }
        return null;
    }

    /**
     * Attend qu'une valeur soit là (ni nulle ni fausse), lue dans le fil de Swing.
     */
    static <T> T attendre(Supplier<T> valeur) {
        long fin = System.currentTimeMillis() + DELAI_MS;
        while (System.currentTimeMillis() < fin) {
            List<T> lue = new ArrayList<>();
            // The list holds the value because a lambda cannot assign a local variable.
            edt(() -> lue.add(valeur.get()));
            // Both null and FALSE mean "not yet", so the same wait serves lookups and conditions.
            // For a condition, it returns TRUE.
            if (lue.get(0) != null && !Boolean.FALSE.equals(lue.get(0))) {
                return lue.get(0);
            }
            try {
                Thread.sleep(50);
            }
            catch (InterruptedException ex) {
                // With the flag restored, later sleeps throw at once, so polling goes on without
                // pause until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // fail always throws. Its return type only satisfies the compiler.
        return fail("Délai dépassé");
    }

    static void edt(Runnable action) {
        try {
            // This must not be called on the Swing thread, where invokeAndWait throws an Error.
            SwingUtilities.invokeAndWait(action);
        }
        catch (Exception ex) {
            // Exceptions and failed assertions inside the task arrive wrapped in
            // InvocationTargetException and are rethrown here.
            throw new IllegalStateException(ex);
        }
    }
}
