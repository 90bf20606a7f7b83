/*
 * Shows the detail of one record, a Convenzione or an Evento, and turns the user's actions on it
 * into ApiClient calls. onCreate reads tipo and the Parcels-wrapped record from the intent and
 * calls updateView. updateView fills the views, splits attachments into images and documents,
 * builds the contact labels and the share text, then invalidates the menu so onCreateOptionsMenu
 * shows only the actions that have data. Dialog callbacks arrive as Bundles whose ".item" key
 * selects the action. Vote and participation changes are sent through ApiClient, and setScheda
 * redraws with a new record. The reloadData flag is raised on login and after recreation, and
 * reloadIfNeeded consumes it to fetch the record again.
 */
package it.het.cralvanvitelli;

import android.app.DialogFragment;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.parceler.Parcels;

import it.het.cralvanvitelli.api.ApiClient;
import it.het.cralvanvitelli.api.PermissionHelper;
import it.het.cralvanvitelli.dialog.ConfirmDialogFragment;
import it.het.cralvanvitelli.dialog.ListDialog;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.dialog.ParticipateDialog;
import it.het.cralvanvitelli.dialog.RankDialogFragment;
import it.het.cralvanvitelli.item.Allegato;
import it.het.cralvanvitelli.item.Convenzione;
import it.het.cralvanvitelli.item.DettaglioScheda;
import it.het.cralvanvitelli.item.Evento;
import it.het.cralvanvitelli.item.Partecipa;
import it.het.cralvanvitelli.item.Voto;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DSActivity extends BaseActivity implements ListDialog.ListDialogListener, RankDialogFragment.RankListener, ParticipateDialog.ParticipateDialogListener {

    /**
     * The record on screen, replaced through setScheda and read by every callback; the
     * participation paths cast it to Evento.
     */
    DettaglioScheda scheda;
    /**
     * Record type from the launching intent; it is copied into new Voto and Partecipa objects,
     * passed to ApiClient.loadDettaglioScheda and kept in the saved state.
     */
    String tipo;
    /**
     * Attachments that are not images, rebuilt by each updateView; the attachments menu item shows
     * only when this list is non-empty.
     */
    ArrayList<Allegato> documenti;
    ArrayList<Allegato> immagini;
    /**
     * Contact labels built by updateView; onResult matches these exact strings, so a label changed
     * in one place must be changed in the other.
     */
    ArrayList<String> contatti;
    /**
     * Name and URL of the last attachment picked for download, kept so the download can go ahead
     * after the storage permission is granted, and across recreation.
     */
    String fileName;
    String fileUrl;
    AlphaAnimation fadeAnimation = new AlphaAnimation(1, 0.5F);
    /**
     * Share text assembled by updateView from title, address, description and notes; the share
     * menu item hides when it is blank.
     */
    String testoCondivisione = "";
    Integer counter = 0;
    /**
     * Pending reload flag, set on login and after recreation, and cleared by reloadIfNeeded when
     * it starts the reload.
     */
    boolean reloadData = false;



    /**
     * Only the "voto" result is handled. The user's existing vote is reused when scheda has one;
     * otherwise a new one is tied to this record's id and tipo. The note and rank from the dialog
     * then overwrite whatever it held before it is sent.
     */
    @Override
    public void onRankResult(Bundle result) {
        String item = result.getString(getPackageName() + ".item");
        String rank = result.getString(getPackageName() + ".rank");
        String note = result.getString(getPackageName() + ".note");

        if(item.equals("voto")){
            Voto voto = scheda.getVotoutente();
            if(voto == null) {
                voto = new Voto();
                voto.setId_scheda(scheda.getId());
                voto.setTipo(tipo);
            }
            voto.setNote(note);
            voto.setVoto(rank);
            ApiClient.sendVoto(voto, this);
        }
    }

    /**
     * A PDF is handed to a viewer first. canAttempt stays true when the name does not end with
     * ".pdf" or when starting the viewer throws, and either case falls back to downloading. The
     * check is case-sensitive, so "A.PDF" is downloaded.
     */
    public void openAllegato(Allegato allegato) {
        Uri allegatoUrl = Uri.parse(ApiClient.attachmentsUrl + allegato.getAllegato());
        boolean canAttempt = true;
        try {
            if (allegato.getAllegato().trim().endsWith(".pdf")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(allegatoUrl, "application/pdf");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                canAttempt = false;
            }
        } catch (Exception ignored) {
        }
        if (canAttempt) {
            // The name and URL are stored before the permission check because a later grant,
            // handled in onRequestPermissionsResult under the same request code 120, reads them
            // from these fields.
            fileName = allegato.toString();
            fileUrl = ApiClient.attachmentsUrl + allegato.getAllegato();
            if(PermissionHelper.checkStoragePermission(this, 120)) {
                downloadFile(fileUrl, fileName);
            }
        }
    }

    /**
     * Replaces the record and redraws the whole screen from it, including menu visibility through
     * updateView.
     */
    public void setScheda(DettaglioScheda scheda) {
        this.scheda = scheda;
        updateView();
    }

    /**
     * Queues the file with the system DownloadManager into the public Downloads folder under the
     * given name, with a notification that stays after completion. If external storage is not
     * writable, only an error dialog is shown.
     */
    public void downloadFile(String url, String name) {
        if(PermissionHelper.isExternalStorageWritable()) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle("File " + name)
                    .setDescription(name)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            Toast.makeText(this, "Inizio download file: " + name, Toast.LENGTH_LONG).show();
        }
        else{
            MessageDialogFragment.newInstance("Errore", "Impossibile accedere alla memoria esterna in lettura/scrittura", false, R.drawable.error)
                    .show(getFragmentManager(), "dialog");
        }
    }

    public void setReloadData(boolean reloadData) {
        this.reloadData = reloadData;
    }

    /**
     * The dialog result either asks to cancel the booking or gives a seat count.
     */
    @Override
    public void onParticipate(Bundle result) {
        String item = result.getString(getPackageName() + ".item");
        boolean delete = result.getBoolean(getPackageName() + ".cancel");


        // A cancel sends nothing yet. It opens a confirmation whose item "cancella_prenotazione"
        // comes back through onConfirmed.
        if(delete) //CANCELLAZIONE PARTECIPAZIONE
        {
            if(item.equals("partecipa"))//ConfirmDialog
            {
                DialogFragment newFragment = new ConfirmDialogFragment();
                Bundle args = new Bundle();
                args.putString(getPackageName() + ".message", "Confermi di voler cancellare la prenotazione?");
                args.putString(getPackageName() + ".item", "cancella_prenotazione");
                newFragment.setArguments(args);
                newFragment.show(getFragmentManager(), "ConfirmDialog");
            }
        }
        else {

            // qta is the seat count, e.g. qta 3 sends numposti "3". A user without a participation
            // gets a new one built from this record; an existing one only has its seat count
            // replaced. scheda must be an Evento on this path.
            int qta = result.getInt(getPackageName() + ".qta");

            if (item.equals("partecipa")) {
                Partecipa p;
                if (((Evento) scheda).getPartecipautente() == null) {
                    p = new Partecipa();
                    p.setId_scheda(scheda.getId());
                    p.setTipo(tipo);
                    p.setTipoevento(((Evento)scheda).getTipo());
                    p.setNumposti("" + qta);
                } else {
                    // copia della partecipazione esistente
                    p = Parcels.unwrap(Parcels.wrap(((Evento) scheda).getPartecipautente()));
                    p.setNumposti("" + qta);
                }
                ApiClient.sendPartecipazione(p, this);
            }
        }
    }

    /**
     * The reload flag is raised before the base class handles the login, so the record is fetched
     * again by reloadIfNeeded once the activity resumes.
     */
    @Override
    public void onLoginSuccess() {
        setReloadData(true);
        super.onLoginSuccess();
    }
    /**
     * Each handled item needs the choice "OK"; any other choice or item returns without sending.
     */
    @Override
    public void onConfirmed(Bundle result)
    {
        super.onConfirmed(result);
        String item = result.getString(getPackageName() + ".item");
        String selezionato = result.getString(getPackageName() + ".selected");


        Partecipa p;


        // An entry in a draw always asks for exactly one seat.
        if(item.equals("partecipa_sorteggio")) {
            //conferma partecipazione a sorteggio
            if (!selezionato.equals("OK"))
                return;

            p = new Partecipa();
            p.setId_scheda(scheda.getId());
            p.setTipo(tipo);
            p.setTipoevento(((Evento)scheda).getTipo());
            p.setNumposti("" + 1); //un posto

        }else if(item.equals("cancella_prenotazione")) {

            // Both kinds of cancellation resend the user's existing participation with flagsta set
            // to "A", so scheda must be an Evento that has a participation.
            if (!selezionato.equals("OK"))
                return;

            p = Parcels.unwrap(Parcels.wrap(((Evento) scheda).getPartecipautente()));
            p.setFlagsta("A");


        }else if(item.equals("cancella_sorteggio")) {
            if (!selezionato.equals("OK"))
                return;

            p = Parcels.unwrap(Parcels.wrap(((Evento) scheda).getPartecipautente()));
            p.setFlagsta("A");
        }else
            return; //in qualsiasi altro caso non faccio nulla


        // All three confirmed branches converge on this single send.
        ApiClient.sendPartecipazione(p, this);
    }


    /**
     * Rebuilds every view, the attachment lists, the contact labels and the share text from
     * scheda.
     */
    public void updateView() {

        // Today as a zero-padded year-month-day string. End dates are compared as strings, which
        // follows calendar order only when getDatafine uses the same format.
        String data = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY).format(new Date());
        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The button starts visible and is hidden below unless a case applies. Every case needs
        // login and an Evento whose end date is today or later; type "S" opens the calendar.
        fab.setVisibility(View.VISIBLE);

        //mostro il bottone solo se loggato e c'è disponibilità, accedo ai posti disp solo se loggato
        if (isLoggedIn() && scheda instanceof Evento && ((Evento) scheda).getTipo().equals("S") && ((Evento) scheda).getDatafine().compareTo(data) >= 0) {

            fab.setImageResource(R.drawable.ic_event);
            fab.setOnClickListener(new CalendarioClickListener(this));

        } else if (isLoggedIn() && scheda instanceof Evento && (((Evento) scheda).getTipo().equals("D") && (Integer.parseInt(((Evento) scheda).getPosti()) - Integer.parseInt(((Evento) scheda).getOccupati()) > 0 || ((Evento) scheda).getPartecipautente() != null) || ((Evento) scheda).getTipo().equals("R") && (Integer.parseInt(((Evento) scheda).getPosti()) > 0 || ((Evento) scheda).getPartecipautente() != null)) && ((Evento) scheda).getDatafine().compareTo(data) >= 0) {


            // Reached for type "D" with free seats (posti minus occupati) or type "R" with posti
            // above zero, or for either type when the user already takes part. E.g. posti "10" and
            // occupati "10" leave 0 free, so a "D" event shows the button only to a participant.
            // The icon tells joining apart from already joined.
            fab.setImageResource(((Evento) scheda).getPartecipautente() == null ? R.drawable.ic_person_add : R.drawable.ic_done);
            fab.setOnClickListener(new ParticipateClickListener(this));
        } else //se non loggato o non ci sono posti disponibili o evento finito
        {
            fab.setVisibility(View.GONE);
        }

        // Attachments are split on the trimmed, lowercased name ending in png, jpg, jpeg or bmp.
        // E.g. "Foto.JPG " lands in immagini and "bando.pdf" in documenti.
        documenti = new ArrayList<>();
        immagini = new ArrayList<>();

        for (Allegato allegato : scheda.getAllegati()) {
            if (allegato.getAllegato().trim().toLowerCase().endsWith("png") ||
                    allegato.getAllegato().trim().toLowerCase().endsWith("jpg") ||
                    allegato.getAllegato().trim().toLowerCase().endsWith("jpeg") ||
                    allegato.getAllegato().trim().toLowerCase().endsWith("bmp")) {
                immagini.add(allegato);
            } else {
                documenti.add(allegato);
            }
        }


        final SimpleDraweeView gallery = (SimpleDraweeView) findViewById(R.id.gallery);
        final ImageButton imgBtn_right = (ImageButton) findViewById(R.id.right);
        final ImageButton imgBtn_left = (ImageButton) findViewById(R.id.left);

        // With no images a placeholder is shown and clicks do nothing; otherwise the first image
        // loads from the attachments base URL plus its name.
        if (immagini.isEmpty()) {
            gallery.setImageResource(R.drawable.placeholderimg);
            gallery.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            gallery.setOnClickListener(new NoOpClickListener(this));
        } else {
            Log.d("AAA", "Url immagine: " + ApiClient.attachmentsUrl + immagini.get(0).getAllegato());

            gallery.setImageURI(Uri.parse(ApiClient.attachmentsUrl + immagini.get(0).getAllegato()));
            gallery.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            gallery.setOnClickListener(new ZoomClickListener(this));
        }
        // The arrows appear only with two or more images to move between.
        if (immagini.size() > 1) {
            imgBtn_right.setVisibility(View.VISIBLE);
            imgBtn_left.setVisibility(View.VISIBLE);
            imgBtn_left.setOnClickListener(new PreviousImageClickListener(this));
            imgBtn_right.setOnClickListener(new NextImageClickListener(this));
        } else {
            imgBtn_right.setVisibility(View.GONE);
            imgBtn_left.setVisibility(View.GONE);
        }

        // One label is added per non-blank contact field, in a fixed order. Phone, email, website
        // and Facebook values must not be null, since each is trimmed.
        contatti = new ArrayList<>();
        String telefono = scheda.getTelefono().trim();
        if (!telefono.equals(""))
            contatti.add("Chiama ora");
        if (!scheda.getEmail().trim().equals(""))
            contatti.add("Invia una email");
        if (!scheda.getSitoweb().trim().equals(""))
            contatti.add("Visita il sito internet");
        if (!scheda.getFacebook().trim().equals(""))
            contatti.add("Accedi alla pagina Facebook");

        TextView titolo = (TextView) findViewById(R.id.titolo);
        TextView indirizzo = (TextView) findViewById(R.id.indirizzo);
        TextView descrizione = (TextView) findViewById(R.id.descrizione);
        TextView note = (TextView) findViewById(R.id.note);
        CardView descrizione_cw = (CardView) findViewById(R.id.descrizioneCV);
        CardView note_cw = (CardView) findViewById(R.id.noteCV);
        TextView tipoView = (TextView) findViewById(R.id.tipo);

        String ind = "";
        String condivisione_text = "";
        String desc = "";
        String note_text = "";
        String tipologia = "";

        // Only a Convenzione supplies an address, so for an Evento ind stays empty and the address
        // view is hidden.
        if (scheda instanceof Convenzione) {
            titolo.setText(((Convenzione) scheda).getNominativo().trim());
            ind = ((Convenzione) scheda).getIndirizzo().trim();
            condivisione_text += ((Convenzione) scheda).getNominativo().trim() + "\n";
        } else if (scheda instanceof Evento) {
            titolo.setText(((Evento) scheda).getTitolo().trim());
            condivisione_text += ((Evento) scheda).getTitolo().trim() + "\n";
        }
        if (ind.equals("")) {
            indirizzo.setVisibility(View.GONE);
        } else {
            indirizzo.setVisibility(View.VISIBLE);
            indirizzo.setText(ind);
            condivisione_text += ind + "\n";
        }
        desc = scheda.getDescrizione().trim();
        note_text = scheda.getNote().trim();

        if (desc.equals("")) {
            descrizione_cw.setVisibility(View.GONE);
        } else {
            descrizione_cw.setVisibility(View.VISIBLE);
            descrizione.setText(desc);
            condivisione_text += "Descrizione:\n" + desc + "\n";
        }
        if (note_text.equals("")) {
            note_cw.setVisibility(View.GONE);
        } else {
            note_cw.setVisibility(View.VISIBLE);
            note.setText(note_text);
            condivisione_text += "Note:\n" + note_text + "\n";
        }
        this.testoCondivisione = condivisione_text;


        // A rating that does not parse as a float leaves the rating text out. E.g. "3.66" with 12
        // votes gives "Voto medio: 3.7/5 (12)"; Locale.US forces a dot as the decimal separator.
        try {
            float voto = Float.parseFloat(scheda.getVoto());
            tipologia += "Voto medio: " + String.format(Locale.US, "%.1f", voto) + "/5";
            tipologia += " (" + scheda.getNumvoti() + ")";
        } catch (Exception e) {
        }

        String posti_text = "";

        // For type "D", e.g. posti "10" and occupati "4" show "Disponibilità: 6/10"; type "R"
        // shows the raw counts instead.
        if (scheda instanceof Evento && ((Evento) scheda).getTipo().equals("D")) {
            int disponibili = Integer.parseInt(((Evento) scheda).getPosti()) - Integer.parseInt(((Evento) scheda).getOccupati());
            posti_text = "Disponibilità: " + disponibili + "/" + ((Evento) scheda).getPosti();
        }
        if (scheda instanceof Evento && ((Evento) scheda).getTipo().equals("R")) {
            posti_text = "Numero pezzi: " + ((Evento) scheda).getPosti() + " - Iscritti: " + ((Evento) scheda).getOccupati();

        }

        // A newline separates rating and seats only when both are present.
        tipologia += (tipologia.equals("") || posti_text.equals("")) ? "" : "\n";
        tipologia += posti_text;


        tipoView.setText(tipologia);

        // Menu visibility depends on the lists and the text built above, so the menu is rebuilt.
        invalidateOptionsMenu();
    }

    /**
     * The flag is cleared before the load starts, so a restore followed by a resume triggers only
     * one load.
     */
    public void reloadIfNeeded() {
        if (reloadData) {
            reloadData = false;
            ApiClient.loadDettaglioScheda(scheda.getId(), tipo, this, true);
        }
    }


    /**
     * Results from list dialogs: "allegati" carries an Allegato, and "contatti" carries one of the
     * labels built in updateView.
     */
    @Override
    public void onResult(Bundle result) {
        String item = result.getString(getPackageName() + ".item");
        Object value = Parcels.unwrap(result.getParcelable(getPackageName() + ".value"));

        if (item.equals("allegati")) {
            openAllegato((Allegato) value);
        } else if (item.equals("contatti")) {
            String contatto = (String) value;
            Intent intent;

            if (contatto.equals("Invia una email")) {
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + scheda.getEmail()));
                startActivity(Intent.createChooser(intent, ""));
            } else if (contatto.equals("Chiama ora")) {
                String telefono_text = scheda.getTelefono().trim();
                intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", telefono_text, null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (contatto.equals("Visita il sito internet")) {
                String sitoweb_url = scheda.getSitoweb().trim();
                if (!sitoweb_url.startsWith("http"))
                    sitoweb_url = "http://" + sitoweb_url;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sitoweb_url));
                startActivity(intent);
            } else if (contatto.equals("Accedi alla pagina Facebook")) {

                String facebook_url = scheda.getFacebook().trim();
                if (!facebook_url.startsWith("http"))
                    facebook_url = "http://" + facebook_url;

                // The encoded page address is first offered to the Facebook app's URI scheme. If
                // starting that activity throws, the plain address opens instead.
                try {
                    String encodedFacebookUrl = URLEncoder.encode(facebook_url, "UTF-8");
                    Uri uri = Uri.parse("fb://facewebmodal/f?href=" + encodedFacebookUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    // senza app Facebook si apre la pagina nel browser
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebook_url));
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * tipo and the Parcels-wrapped record come from intent extras under keys prefixed with the
     * package name. setContentView must come before updateView, which looks up the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        Bundle bundleIntent = getIntent().getExtras();
        tipo = bundleIntent.getString(getPackageName() + ".tipo");
        this.scheda = Parcels.unwrap(bundleIntent.getParcelable(getPackageName() + ".dettaglioScheda"));


        updateView();
    }

    /**
     * Visibility reads contatti, documenti and testoCondivisione, so updateView must have run
     * before the menu is built. The map item hides when the coordinates are blank, and rating is
     * for logged-in users only.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ds_login, menu);

        MenuItem action_login = menu.findItem(R.id.action_login);
        action_login.setVisible(!isLoggedIn());
        action_login.setOnMenuItemClickListener(new LoginMenuClickListener(this));

        MenuItem action_logout = menu.findItem(R.id.action_logout);
        action_logout.setVisible(isLoggedIn());
        action_logout.setOnMenuItemClickListener(new LogoutMenuClickListener(this));

        MenuItem action_contacts = menu.findItem(R.id.action_contacts);
        action_contacts.setVisible(!contatti.isEmpty());
        action_contacts.setOnMenuItemClickListener(new ContactsMenuListener(this));

        MenuItem action_share = menu.findItem(R.id.action_share);
        action_share.setVisible(!testoCondivisione.trim().equals(""));
        action_share.setOnMenuItemClickListener(new ShareMenuListener(this));

        MenuItem action_attachments = menu.findItem(R.id.action_attachments);
        action_attachments.setVisible(!documenti.isEmpty());
        action_attachments.setOnMenuItemClickListener(new AllegatiMenuListener(this));

        MenuItem action_map = menu.findItem(R.id.action_map);
        action_map.setVisible(!scheda.getCoordinate().trim().equals(""));
        action_map.setOnMenuItemClickListener(new MapsMenuListener(this));

        MenuItem action_rank = menu.findItem(R.id.action_rank);
        action_rank.setVisible(isLoggedIn());
        action_rank.setOnMenuItemClickListener(new RankMenuListener(this));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow closes this screen; the base class still receives every item.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Make sure it's our file write permission request
        if (requestCode == 120) {
            // On a grant, the download stored by openAllegato goes ahead; a denial or an empty
            // result shows a warning dialog instead.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadFile(fileUrl, fileName);
            } else {
                MessageDialogFragment.newInstance("Attenzione", "Impossibile procedere con il download dei file permesso scrittura file negato!", false, R.drawable.error)
                        .show(getFragmentManager(), "dialog");
            }
        }
    }

    /**
     * Restores what onSaveInstanceState stored. Since reloadData is always saved as true, a
     * recreated activity reloads its record here, and the following onResume finds the flag
     * already cleared.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        reloadData = savedInstanceState.getBoolean(getPackageName() + ".reloadData");
        tipo = savedInstanceState.getString(getPackageName() + ".tipo");
        fileName = savedInstanceState.getString(getPackageName() + ".fileName");
        fileUrl = savedInstanceState.getString(getPackageName() + ".fileUrl");
        reloadIfNeeded();
    }

    /**
     * The menu is rebuilt so login-dependent items match the current state, then any pending
     * reload runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        invalidateOptionsMenu();
        reloadIfNeeded();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(getPackageName() + ".tipo", tipo);
        // Saved as true whatever the current value, so every recreation fetches the record again.
        savedInstanceState.putBoolean(getPackageName() + ".reloadData", true);
        savedInstanceState.putString(getPackageName() + ".fileName", fileName);
        savedInstanceState.putString(getPackageName() + ".fileUrl", fileUrl);
    }
}
