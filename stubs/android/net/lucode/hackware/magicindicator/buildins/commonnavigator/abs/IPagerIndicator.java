// Stand-in for MagicIndicator's IPagerIndicator (not served here): the app supplies none, so no
// member is called.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
