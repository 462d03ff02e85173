/*
 * Base Swing panel that subscribes to an entry framework's events and to global LevelItem
 * selection changes. Every callback is empty, so subclasses override only the ones they need.
 * Changes in the global selection are turned into onSelectedLevelItemChanged calls, passing the
 * framework's active item.
 */
package no.torteno.sea2data.guibase.entryframework;

import javax.swing.JPanel;

import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.Utilities;

public class EntryFrameworkPanel extends JPanel implements IEntryFrameworkListener, LookupListener {

 /**
  * The framework this panel registered with as a listener.
  */
 protected IEntryFramework ef;

 protected EntryFrameworkPanel(IEntryFramework ef) {
  this.ef = ef;
  ef.addListener(this);
  //Listen for LevelItem selection changes in the global context
  Lookup.Template<LevelItem> tpl = new Lookup.Template<>(LevelItem.class);
  // Watches LevelItem instances in the global action context, which follows the current selection.
  result = Utilities.actionsGlobalContext().lookup(tpl);
  result.addLookupListener(this);
 }

 @Override
 public void onSelectedLevelItemChanged(LevelItem levelItem) {

 }

 @Override
 public void onActiveLevelChanged(Level level) {

 }

 @Override
 public void onChildrenChanged(ILevelItemProvider provider, Level subLevel) {

 }

 @Override
 public void onLevelItemInserted(LevelItem levelItem) {

 }

 @Override
 public void onActiveSystemAreaSaved() {

 }

 public IEntryFramework getEf() {
  return ef;
 }

 @Override
 public void onActiveSystemAreaChanged(SystemArea activeMode) {

 }

 @Override
 public void onActiveSystemAreaReloaded() {

 }

 @Override
 public void onLevelItemFieldUpdated(LevelItem levelItem, String f) {

 }

 @Override
 public void onSettingsChanged() {

 }

 @Override
 public void onFieldChanged(Field f) {

 }

 @Override
 public void onAutoPopupChanged() {

 }
 /**
  * Held in a field so the lookup result, and its listener with it, stays reachable.
  */
 private Lookup.Result result = null;

 @Override
 public void resultChanged(LookupEvent le) {
  Lookup.Result r = (Lookup.Result) le.getSource();
  r.allInstances();
  try {
   // The item comes from the framework, not from the lookup result; a RuntimeException in a
   // handler is discarded.
   onSelectedLevelItemChanged(ef.getActiveLevelItem());
  } catch (RuntimeException e) {
  }
 }

 @Override
 public void onEntryFrameworkReloaded() {

 }

 @Override
 public void onUndoManagerChanged() {

 }
}
