/*
 * Adds fishstation behaviour to the entry framework, and each method reads or writes the given
 * item through a FishStationLBO wrapper. When the first catch sample is created under a mission of
 * type 15, the station is filled with a preset list of taxa; otherwise the new sample is numbered
 * 1. Start and stop dates are forced into the mission year. Choosing a fixed coastal station
 * copies its position and area. Position, duration and direction fields are converted between text
 * and numbers according to the field-name prefix. The prefill, the year check and the text
 * formatting are skipped while the framework is silent.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import no.torteno.guibase.dialogs.IMRMessage;
import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.ref.IFixedCoastalStationBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemImpl;
import no.torteno.sea2data.imrbase.map.LatLonUtil;
import no.torteno.sea2data.imrbase.util.DurationUtil;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.bundle.SystemBundle;
import no.torteno.sea2data.system.nmdbio.autocorrect.AutoCorrect;
import no.torteno.sea2data.system.nmdbio.lbo.CatchSampleLBO;
import no.torteno.sea2data.system.nmdbio.lbo.FishStationLBO;
import no.torteno.sea2data.system.nmdref.lbo.FixedCoastalStationLBO;

import org.openide.util.NbBundle;

public class FishstationImpl extends LevelItemImpl {

  @Override
  public void onChildCreated(LevelItem item, LevelItem child, String subLevel) {
    // The preset list is used only when the station has no catch samples yet and the framework is
    // not silent; every other new sample, including later ones, gets sample number 1.
    if (subLevel.equals("catchsample")) {
      IFishStationBO fs = new FishStationLBO(item);
      Integer mType = Ref.getCodeAsInt(fs.getMission().getMissionType());
      
      // Mission type 15: beach seine
      if (mType != null && mType.intValue() == 15 &&
              !item.getEf().isSilent() && fs.getCatchSamples().isEmpty()) {
        buildTaxaListBeachSeine(fs, child);
      } else {
        child.setValue("samplenumber", 1);
      }
    }
  }

  /**
   * Inserts samples numbered 1 to 49, the first eight pairing each taxon with "10" and then "14",
   * and fills in the already created child as number 50 instead of inserting another sample, so
   * the child is not left blank.
   */
  private void buildTaxaListBeachSeine(IFishStationBO fs, LevelItem child) {
    int s = 1;
    Bio.inserCatchSample(fs, "TORSK", s++, "10");
    Bio.inserCatchSample(fs, "TORSK", s++, "14");
    Bio.inserCatchSample(fs, "HVITTING", s++, "10");
    Bio.inserCatchSample(fs, "HVITTING", s++, "14");
    Bio.inserCatchSample(fs, "LYR", s++, "10");
    Bio.inserCatchSample(fs, "LYR", s++, "14");
    Bio.inserCatchSample(fs, "SEI", s++, "10");
    Bio.inserCatchSample(fs, "SEI", s++, "14");
    Bio.inserCatchSample(fs, "BERGNEBB", s++, null);
    Bio.inserCatchSample(fs, "SVARTKUTLING", s++, null);
    Bio.inserCatchSample(fs, "SANDKUTLING", s++, null);
    Bio.inserCatchSample(fs, "GRØNNGYLT", s++, null);
    Bio.inserCatchSample(fs, "TREPIGGET STINGSILD", s++, null);
    Bio.inserCatchSample(fs, "SILD", s++, null);
    Bio.inserCatchSample(fs, "BRISLING", s++, null);
    Bio.inserCatchSample(fs, "AURE", s++, null);
    Bio.inserCatchSample(fs, "BERGGYLT", s++, null);
    Bio.inserCatchSample(fs, "GRASGYLT", s++, null);
    Bio.inserCatchSample(fs, "STOR HAVNÅL", s++, null);
    Bio.inserCatchSample(fs, "LITEN HAVNÅL", s++, null);
    Bio.inserCatchSample(fs, "STOR KANTNÅL", s++, null);
    Bio.inserCatchSample(fs, "LITEN KANTNÅL", s++, null);
    Bio.inserCatchSample(fs, "KNURR", s++, null);
    Bio.inserCatchSample(fs, "BLÅSTÅL", s++, null);
    Bio.inserCatchSample(fs, "RØDSPETTE", s++, null);
    Bio.inserCatchSample(fs, "SANDFLYNDRE", s++, null);
    Bio.inserCatchSample(fs, "STORSIL", s++, null);
    Bio.inserCatchSample(fs, "SMÅSIL", s++, null);
    Bio.inserCatchSample(fs, "SKRUBBE", s++, null);
    Bio.inserCatchSample(fs, "HESTMAKRELL", s++, null);
    Bio.inserCatchSample(fs, "TANGSNELLE", s++, null);
    Bio.inserCatchSample(fs, "TANGSPRELL", s++, null);
    Bio.inserCatchSample(fs, "TANGSTIKLING", s++, null);
    Bio.inserCatchSample(fs, "VANLIG ULKE", s++, null);
    Bio.inserCatchSample(fs, "DVERGULKE", s++, null);
    Bio.inserCatchSample(fs, "VANLIG FLØYFISK", s++, null);
    Bio.inserCatchSample(fs, "ÅL", s++, null);
    Bio.inserCatchSample(fs, "ÅLEKVABBE", s++, null);
    Bio.inserCatchSample(fs, "GLASSKUTLING", s++, null);
    Bio.inserCatchSample(fs, "TANGKUTLING", s++, null);
    Bio.inserCatchSample(fs, "BRENNMANET", s++, null);
    Bio.inserCatchSample(fs, "GLASSMANET", s++, null);
    Bio.inserCatchSample(fs, "RIBBEMANETER", s++, null);
    Bio.inserCatchSample(fs, "KRÅKEBOLLER", s++, null);
    Bio.inserCatchSample(fs, "SJØSTJERNER", s++, null);
    Bio.inserCatchSample(fs, "EREMITTKREPS", s++, null);
    Bio.inserCatchSample(fs, "STANKELBENKRABBE", s++, null);
    Bio.inserCatchSample(fs, "STRANDREKE", s++, null);
    Bio.inserCatchSample(fs, "STRANDKRABBE", s++, null);
    ICatchSampleBO cs = new CatchSampleLBO(child);
    Bio.initializeCatchSample(cs, "STRANDSNEGLER", s, null);
  }

  @Override
  public Object getValueInternal(LevelItem item, String f) {
    // lat and lon are aliases for the start position, and tag always answers "coordinate"; all
    // other fields use the default lookup.
    if (f.equals("lat")) {
      return item.getValue("latitudestart");
    } else if (f.equals("lon")) {
      return item.getValue("longitudestart");
    } else if (f.equals("tag")) {
      return "coordinate";
    } else {
      return super.getValueInternal(item, f);
    }
  }

  @Override
  public Date getSourceDate(LevelItem item) {
    // The station's start date serves as the item's source date.
    IFishStationBO fs = new FishStationLBO(item);
    return fs.getStartDate();
  }

  @Override
  public void setValueInternal(LevelItem item, String f, Object value) {
    IFishStationBO fs = new FishStationLBO(item);
    if (value != null && !item.getSystemArea().getEf().isSilent()) {
      switch (f) {
        case "startdate":
        case "stopdate":
          Date d = (Date) value;
          Integer year = IMRdate.getYear(d, true);
          Integer yearMission = fs.getMission() != null ? fs.getMission().getYear() : null;
          // Station dates must lie in the mission year
          if (yearMission != null && !year.equals(yearMission)) {
            IMRMessage.showErrorDialog(NbBundle.getMessage(SystemBundle.class, "REPLACE_YEAR_STATION", year, yearMission));
            d = IMRdate.encodeDate(yearMission, IMRdate.getMonth(d, true), IMRdate.getDayOfMonth(d, true));
            value = d;
          }
          break;
      }
    }

    // Runs after the year correction so that the corrected date is stored, and before the
    // fixed-station handling so that the station field itself is set first.
    super.setValueInternal(item, f, value);

    if (value != null) {
      switch (f) {
        case "fixedstation":
          if (value instanceof LevelItem) {
            LevelItem lio = (LevelItem) value;
            // Only items from the fixedcoastalstation level trigger this; their latitude and
            // longitude become the start position, the system is set to 2, and area and location
            // are derived from that position.
            if (lio.getLevel().getLevelName().equals("fixedcoastalstation")) {
              IFixedCoastalStationBO fcs = new FixedCoastalStationLBO(lio);
              fs.setLatitudeStart(fcs.getLatitude());
              fs.setLongitudeStart(fcs.getLongitude());
              fs.setSystem(2);
              AutoCorrect.setAreaLocationFromPos(fs, fcs.getLatitude(), fcs.getLongitude());
            }
          }
          break;
      }
    }
  }

  @Override
  public List<String> resolveLookupList(LevelItem item, String f) {
    List<String> res = new ArrayList<>();
    // The list is empty for every field except fixedstation, which offers fixedcoastalstation only
    // under mission type 15.
    switch (f) {
      case "fixedstation":
        IFishStationBO fs = new FishStationLBO(item);
        if (fs.getMission() != null && fs.getMission() != null) {
          Integer mt = Ref.getCodeAsInt(fs.getMission().getMissionType());
          if (mt != null && mt.intValue() == 15) {
            res.add("fixedcoastalstation");
          }
        }
    }

    return res;
  }

  /**
   * Field kinds are told apart by name alone: a prefix for position and duration, and any
   * occurrence of "direction" for direction.
   */
  public Boolean isPosition(String name) {
    return isLatitude(name) || isLongitude(name);
  }

  public Boolean isDuration(String name) {
    return name.startsWith("soaktime");
  }

  public Boolean isLatitude(String name) {
    return name.startsWith("latitude");
  }

  public Boolean isLongitude(String name) {
    return name.startsWith("longitude");
  }

  public Boolean isDirection(String name) {
    return name.contains("direction");
  }

  @Override
  public String getValueAsString(Field fld, Object o) {
    // Formatting casts the value to Double, so position and duration fields must hold a Double or
    // null; with no field, or while silent, the default conversion is used.
    if (fld != null && !fld.getLevel().getSystemArea().getEf().isSilent()) {
      if (isPosition(fld.getName())) {
        return LatLonUtil.doubleToPos((Double) o, isLatitude(fld.getName()));
      } else if (isDuration(fld.getName())) {
        return DurationUtil.doubleToDur((Double) o);
      }
    }
    return super.getValueAsString(fld, o);
  }

  /**
   * Maps compass letters in English or Norwegian (ø, v), case-insensitively, to compass bearings.
   * Null or unknown input gives null. North is 360, as SPD import/export uses it.
   */
  Double getDir(String s) {
    if (s == null) {
      return null;
    }

    // Two-letter codes are matched only in the order listed, so "ne" gives 45.0 while "en" gives
    // null.
    switch (s.toLowerCase()) {
      case "e":
      case "ø":
        return 90.0;
      case "ne":
      case "nø":
        return 45.0;
      case "n":
        return 360.0;
      case "nv":
      case "nw":
        return 315.0;
      case "w":
      case "v":
        return 270.0;
      case "sw":
      case "sv":
        return 225.0;
      case "s":
        return 180.0;
      case "se":
      case "sø":
        return 135.0;
    }
    return null;
  }

  @Override
  public Object getStringAsValue(Field field, String value) {
    if (isPosition(field.getName())) { // Position
      return LatLonUtil.posToDouble(value, isLatitude(field.getName()));
    } else if (isDuration(field.getName())) {
      return DurationUtil.durToDouble(value);
    } else if (isDirection(field.getName())) {
      Object o = getDir(value);
      if (o != null) {
        return o;
      }
    }
    return super.getStringAsValue(field, value);
  }

}
