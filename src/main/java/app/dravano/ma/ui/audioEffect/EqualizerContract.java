package app.dravano.ma.ui.audioEffect;

/**
 * Binds EqualizerFragment into the g.b.b injection contract.
 */
public interface EqualizerContract extends g.b.b<EqualizerFragment> {
   public interface ContractView extends g.b.b.a<EqualizerFragment> {
   }
}
