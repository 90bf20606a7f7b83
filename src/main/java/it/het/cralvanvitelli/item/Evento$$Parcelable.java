/*
 * Parcels an Evento as one flat record: an identity key, the ten fields Evento declares, then the
 * sixteen it inherits, in the same order DettaglioScheda$$Parcelable uses. read consumes exactly
 * that sequence. Inherited fields are written here directly rather than through
 * DettaglioScheda$$Parcelable, so a field added to the parent must be added to both wrappers.
 * Prenotazione, Partecipa, Allegato and Voto values go through their own wrappers. All of them
 * share one IdentityCollection per top-level write, which turns repeated instances into
 * back-references.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class Evento$$Parcelable
        implements Parcelable, ParcelWrapper<Evento> {
    private Evento evento;
    public static final Parcelable.Creator<Evento$$Parcelable> CREATOR = new EventoParcelableCreator();

    public Evento$$Parcelable(Evento evento) {
        this.evento = evento;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per call means identity keys only have meaning within this one
        // payload.
        write(evento, parcel, flags, new IdentityCollection());
    }

    public static void write(Evento evento, Parcel parcel, int flags, IdentityCollection identityMap) {
        // If this exact object was already written in the current pass, only its key goes out. For
        // example, an Evento reached twice costs four bytes the second time, and read hands back
        // the first rebuilt instance.
        int key = identityMap.getKey(evento);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // Registration happens before any nested write, so a later write of this same object
            // within the pass finds its key.
            parcel.writeInt(identityMap.put(evento));
            parcel.writeString(evento.datanotifica);
            parcel.writeString(evento.tipo);
            parcel.writeString(evento.postimax);
            parcel.writeString(evento.titolo);
            // -1 marks a null list
            if (evento.prenotazioniutente == null) {
                parcel.writeInt(-1);
            } else {
                // The count comes first, then one Prenotazione record per element. For example,
                // two elements write 2 and then two records, while an empty list writes 0 and
                // reads back empty rather than null.
                parcel.writeInt(evento.prenotazioniutente.size());
                for (Prenotazione prenotazione : evento.prenotazioniutente) {
                    Prenotazione$$Parcelable.write(prenotazione, parcel, flags, identityMap);
                }
            }
            parcel.writeString(evento.postimaxsoci);
            parcel.writeString(evento.posti);
            // partecipautente is written inline at this point, so moving it changes where every
            // following string is read from.
            Partecipa$$Parcelable.write(evento.partecipautente, parcel, flags, identityMap);
            parcel.writeString(evento.occupati);
            parcel.writeString(evento.flagnotifica);
            parcel.writeString(evento.note);
            parcel.writeString(evento.coordinate);
            parcel.writeString(evento.voto);
            parcel.writeString(evento.id_categoria);
            parcel.writeString(evento.categoria);
            parcel.writeString(evento.facebook);
            parcel.writeString(evento.datainizio);
            // This is a second size-prefixed list, using the same null marker as the Prenotazione
            // list.
            if (evento.allegati == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(evento.allegati.size());
                for (Allegato allegato : evento.allegati) {
                    Allegato$$Parcelable.write(allegato, parcel, flags, identityMap);
                }
            }
            parcel.writeString(evento.datafine);
            parcel.writeString(evento.descrizione);
            parcel.writeString(evento.sitoweb);
            Voto$$Parcelable.write(evento.votoutente, parcel, flags, identityMap);
            parcel.writeString(evento.id);
            parcel.writeString(evento.telefono);
            parcel.writeString(evento.email);
            parcel.writeString(evento.numvoti);
        }
    }

    @Override
    public Evento getParcel() {
        return evento;
    }

    /**
     * Mirrors write step for step. A key already mapped returns the existing object; otherwise a
     * blank Evento is filled field by field.
     */
    public static Evento read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        Evento result;
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Evento) identityMap.get(identity);
        }
        // The blank Evento is registered under a reserved key before the nested reads. It is
        // stored under the key read from the parcel once all fields are set.
        int reservation = identityMap.reserve();
        Evento evento = new Evento();
        identityMap.put(reservation, evento);
        evento.datanotifica = parcel.readString();
        evento.tipo = parcel.readString();
        evento.postimax = parcel.readString();
        evento.titolo = parcel.readString();
        int prenotazioniSize = parcel.readInt();
        // Any negative count restores null, so a null list stays null instead of becoming empty.
        if (prenotazioniSize < 0) {
            evento.prenotazioniutente = null;
        } else {
            ArrayList<Prenotazione> prenotazioniutente = new ArrayList<Prenotazione>(prenotazioniSize);
            for (int i = 0; i < prenotazioniSize; i++) {
                prenotazioniutente.add(Prenotazione$$Parcelable.read(parcel, identityMap));
            }
            evento.prenotazioniutente = prenotazioniutente;
        }
        evento.postimaxsoci = parcel.readString();
        evento.posti = parcel.readString();
        evento.partecipautente = Partecipa$$Parcelable.read(parcel, identityMap);
        evento.occupati = parcel.readString();
        evento.flagnotifica = parcel.readString();
        evento.note = parcel.readString();
        evento.coordinate = parcel.readString();
        evento.voto = parcel.readString();
        evento.id_categoria = parcel.readString();
        evento.categoria = parcel.readString();
        evento.facebook = parcel.readString();
        evento.datainizio = parcel.readString();
        int allegatiSize = parcel.readInt();
        if (allegatiSize < 0) {
            evento.allegati = null;
        } else {
            ArrayList<Allegato> allegati = new ArrayList<Allegato>(allegatiSize);
            for (int i = 0; i < allegatiSize; i++) {
                allegati.add(Allegato$$Parcelable.read(parcel, identityMap));
            }
            evento.allegati = allegati;
        }
        evento.datafine = parcel.readString();
        evento.descrizione = parcel.readString();
        evento.sitoweb = parcel.readString();
        evento.votoutente = Voto$$Parcelable.read(parcel, identityMap);
        evento.id = parcel.readString();
        evento.telefono = parcel.readString();
        evento.email = parcel.readString();
        evento.numvoti = parcel.readString();
        result = evento;
        identityMap.put(identity, result);
        return result;
    }

}
