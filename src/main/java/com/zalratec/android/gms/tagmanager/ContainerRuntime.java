/*
 * Evaluates a container's rules to decide which tags run and which definition supplies each named
 * macro, resolving values that may reference other macros. The constructor registers value,
 * predicate and tag implementations by id, and indexes per macro name the rules that add or remove
 * each definition plus its default definitions. Both entry points, evaluateMacro and
 * evaluateContainer, go through collectActiveRules, which runs evaluateRule on each rule and lets
 * a RuleCollector gather added and removed entries. executeFunction then resolves each property
 * through resolveValue, which recurses into expandMacro for macro references, and calls the
 * matching implementation. Results flagged cacheable go into two size-bounded caches, and each
 * expanded definition's source data is pushed to the data layer.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;

import com.zalratec.android.gms.internal.ContainerResource;
import com.zalratec.android.gms.internal.ContainerRule;
import com.zalratec.android.gms.internal.ExperimentRule;
import com.zalratec.android.gms.internal.FileEntry;
import com.zalratec.android.gms.internal.ItemEntry;
import com.zalratec.android.gms.internal.ParamKey;
import com.zalratec.android.gms.internal.ValueUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Handle macro expansion and rule evaluation
 */
final class ContainerRuntime {

	//Cache with the results of function calls
	private final Cache<ExperimentRule, EvaluatedValue<ItemEntry>> functionCache;

	//Cache with the result of the macro
	private final Cache<String, MacroCacheEntry> macroCache;

	//Lookup table of values
	private final Map<String, Macro> valueFunctions;
	
	//Lookup table of predicates
	private final Map<String, Macro> predicateFunctions;
	
	//Lookup table of tags
	private final Map<String, Macro> tagFunctions;
	
	//Lookup table of macros
	private final Map<String, RuleBuilder> macros;
	
	//Resolver of tags and macros
	private final Resolver configParser;
	
	//Data layer
	private final DataLayer dataLayer;
	
	//Container 
	private final ContainerResource resource;

	//List of rules
	private final Set<ContainerRule> rules;

	//Container version
	private volatile String containerVersion;

	//Macro stack deep
	private int macroDepth;
	
	/**
	 * Shared failure marker, compared by identity (==) everywhere, so every failure path must
	 * return this exact instance for callers to stop and propagate it. Note that its cacheable
	 * flag is true.
	 */
	private static final EvaluatedValue<ItemEntry> NULL_RESULT = new EvaluatedValue<ItemEntry>(ValueConverter.getErrorValue(), true);

	public ContainerRuntime(final Context applicationContext, final ContainerResource resource, final DataLayer dataLayer, final MacroEvaluator macroEvaluator, final MacroEvaluator macroEvaluator2,
			final Resolver configParser) {
		// Checked first because the rule set and the version macro below both read from the
		// resource.
		if (resource == null) {
			throw new NullPointerException("resource cannot be null");
		}
		this.resource = resource;
		// Rules are copied into a HashSet, so rules that are equal collapse into one and iteration
		// order is not the list order.
		this.rules = new HashSet<ContainerRule>(resource.getRules());
		this.dataLayer = dataLayer;
		this.configParser = configParser;
		Sizer sizer = new ValueSizer(this);
		new MemoryCache<>();
		// Function results are keyed by the ExperimentRule object and bounded at 1048576 as
		// measured by ValueSizer, which counts only the serialized result.
		this.functionCache = MemoryCache.create(1048576, sizer);
		sizer = new MacroCacheSizer(this);
		new MemoryCache<>();
		// Macro results are keyed by macro name and bounded at 1048576 as measured by
		// MacroCacheSizer, which counts the name length plus the entry size.
		this.macroCache = MemoryCache.create(1048576, sizer);
		this.tagFunctions = new HashMap<String, Macro>();
		// registerFunction throws IllegalArgumentException on a repeated id within one map, so
		// each map needs distinct getId values; the same id may appear in different maps, as
		// CustomFunctionCall does in both the tag and value maps.
		this.addTagFunction(new ArbitraryPixelTag(applicationContext));
		this.addTagFunction(new CustomFunctionCall(macroEvaluator2));
		this.addTagFunction(new DataLayerWriteFunction(dataLayer));
		this.addTagFunction(new UniversalAnalyticsTag(applicationContext, dataLayer));
		this.predicateFunctions = new HashMap<String, Macro>();
		this.addPredicateFunction(new ContainsPredicate());
		this.addPredicateFunction(new EndsWithRule());
		this.addPredicateFunction(new EqualsRule());
		this.addPredicateFunction(new GreaterEqualsRule());
		this.addPredicateFunction(new GreaterThanRule());
		this.addPredicateFunction(new LessEqualsMacro());
		this.addPredicateFunction(new LessThanMacro());
		this.addPredicateFunction(new RegexMatchFunction());
		this.addPredicateFunction(new StartsWithMacro());
		this.valueFunctions = new HashMap<String, Macro>();
		this.addValueFunction(new AdvertisingIdMacro(applicationContext));
		this.addValueFunction(new AdvertisingTrackingEnabledMacro(applicationContext));
		this.addValueFunction(new AdWordsClickReferrer(applicationContext));
		this.addValueFunction(new AppId(applicationContext));
		this.addValueFunction(new AppName(applicationContext));
		this.addValueFunction(new AppVersionCodeMacro(applicationContext));
		this.addValueFunction(new AppVersionNameMacro(applicationContext));
		this.addValueFunction(new ConstantMacro());
		this.addValueFunction(new ContainerVersionMacro(this.resource.getVersion()));
		this.addValueFunction(new CustomFunctionCall(macroEvaluator));
		this.addValueFunction(new CustomVarMacro(dataLayer));
		this.addValueFunction(new DeviceIdFunction(applicationContext));
		this.addValueFunction(new DeviceNameFunction());
		this.addValueFunction(new EncodeMacro());
		this.addValueFunction(new EventMacro(this));
		this.addValueFunction(new GtmVersionMacro());
		this.addValueFunction(new HashMacro());
		this.addValueFunction(new InstallReferrerMacro(applicationContext));
		this.addValueFunction(new JoinerMacro());
		this.addValueFunction(new LocaleMacro());
		this.addValueFunction(new LowercaseMacro());
		this.addValueFunction(new NetworkTypeMacro(applicationContext));
		this.addValueFunction(new OsVersionMacro());
		this.addValueFunction(new PlatformMacro());
		this.addValueFunction(new MinMaxRandomFunction());
		this.addValueFunction(new RegexGroupFunction());
		this.addValueFunction(new ScreenResolutionFunction(applicationContext));
		this.addValueFunction(new RuntimeVersionMacro());
		this.addValueFunction(new SdkVersionMacro());
		this.addValueFunction(new TimeMacro());
		this.addValueFunction(new UppercaseFunction());
		this.macros = new HashMap<String, RuleBuilder>();
		// Every definition that a rule adds or removes is indexed under its instance-name
		// property, so one RuleBuilder per name holds all rules that can switch its definitions on
		// or off. Every name recorded is "Unknown".
		for (final ContainerRule rule : this.rules) {
			for (int i = 0; i < rule.getAddedMacros().size(); ++i) {
				final ExperimentRule experimentRule = rule.getAddedMacros().get(i);
				final RuleBuilder macro = getOrCreateMacro(this.macros, getInstanceName(experimentRule));
				macro.addRule(rule);
				macro.addMacro(rule, experimentRule);
				macro.addMacroName(rule, "Unknown");
			}
			for (int i = 0; i < rule.getRemovedMacros().size(); ++i) {
				final ExperimentRule experimentRule2 = rule.getRemovedMacros().get(i);
				final RuleBuilder macro2 = getOrCreateMacro(this.macros, getInstanceName(experimentRule2));
				macro2.addRule(rule);
				macro2.addNegativeMacro(rule, experimentRule2);
				macro2.addNegativeMacroName(rule, "Unknown");
			}
		}
		// Each definition listed under a macro name whose NOT_DEFAULT_MACRO property is not true
		// is passed to setDefaultMacro, in list order. expandMacro falls back to it when no rule
		// activates a definition.
		for (final Map.Entry<String, List<ExperimentRule>> entry : this.resource.getMacros().entrySet()) {
			for (final ExperimentRule experimentRule3 : entry.getValue()) {
				if (!ValueConverter.getBoolean(experimentRule3.getProperties().get(ParamKey.NOT_DEFAULT_MACRO.toString()))) {
					getOrCreateMacro(this.macros, entry.getKey()).setDefaultMacro(experimentRule3);
				}
			}
		}
	}

	/**
	 * Returns a value with no references as is and cacheable. Otherwise it resolves by type: 2
	 * list, 3 map, 4 macro reference, 7 template, each child getting a chain derived from parent.
	 * Any failing child makes the whole value NULL_RESULT. Resolved lists, maps and templates are
	 * always flagged non-cacheable. Example: a list of a literal and a reference to macro X
	 * resolves the literal unchanged, expands X, and returns the rebuilt list with cacheable
	 * false.
	 */
	private EvaluatedValue<ItemEntry> resolveValue(final ItemEntry value, final Set<String> previousMacros, final ExpressionChain parent) {
		EvaluatedValue<ItemEntry> result;
		if (!value.containsReferences) {
			result = new EvaluatedValue<ItemEntry>(value, true);
		}
		else {
			switch (value.type) {
			case 2: {
				// Fresh arrays are set on the object copyValue returns, and value's own arrays are
				// only read, so the stored serving value keeps its references.
				final ItemEntry object = ValueUtil.copyValue(value);
				object.listItem = new ItemEntry[value.listItem.length];
				for (int i = 0; i < value.listItem.length; ++i) {
					final EvaluatedValue<ItemEntry> resolveValue = this.resolveValue(value.listItem[i], previousMacros, parent.atIndex(i));
					if (resolveValue == ContainerRuntime.NULL_RESULT) {
						return ContainerRuntime.NULL_RESULT;
					}
					object.listItem[i] = resolveValue.getObject();
				}
				result = new EvaluatedValue<ItemEntry>(object, false);
				break;
			}
			case 3: {
				final ItemEntry object2 = ValueUtil.copyValue(value);
				// Map keys and values are paired by index, so differing lengths cannot be paired
				// and the whole map fails.
				if (value.mapKey.length != value.mapValue.length) {
					final String valueOf = String.valueOf(value.toString());
					DebugLog.error((valueOf.length() != 0) ? "Invalid serving value: ".concat(valueOf) : new String("Invalid serving value: "));
					result = ContainerRuntime.NULL_RESULT;
				}
				else {
					object2.mapKey = new ItemEntry[value.mapKey.length];
					object2.mapValue = new ItemEntry[value.mapKey.length];
					for (int i = 0; i < value.mapKey.length; ++i) {
						// Keys and values take different chain steps, atOffset and atPosition, at
						// the same index.
						final EvaluatedValue<ItemEntry> resolveValue2 = this.resolveValue(value.mapKey[i], previousMacros, parent.atOffset(i));
						final EvaluatedValue<ItemEntry> resolveValue3 = this.resolveValue(value.mapValue[i], previousMacros, parent.atPosition(i));
						if (resolveValue2 == ContainerRuntime.NULL_RESULT || resolveValue3 == ContainerRuntime.NULL_RESULT) {
							return ContainerRuntime.NULL_RESULT;
						}
						object2.mapKey[i] = resolveValue2.getObject();
						object2.mapValue[i] = resolveValue3.getObject();
					}
					result = new EvaluatedValue<ItemEntry>(object2, false);
				}
				break;
			}
			case 4: {
				// previousMacros holds only the names on the current expansion path, because each
				// name is added before expanding and removed after. Example: A references B and B
				// references A; expanding A adds A, B adds B, and the reference back to A is found
				// and fails. Siblings that reuse a macro are not cycles.
				if (previousMacros.contains(value.macroReference)) {
					final String macroReference = value.macroReference;
					final String value2 = String.valueOf(previousMacros.toString());
					DebugLog.error(new StringBuilder(String.valueOf(macroReference).length() + 79 + String.valueOf(value2).length()).append("Macro cycle detected.  Current macro reference: ").append(macroReference).append(".  Previous macro references: ").append(value2).append(".").toString());
					result = ContainerRuntime.NULL_RESULT;
				}
				else {
					previousMacros.add(value.macroReference);
					// The expanded result has the reference's own escaping applied before being
					// returned.
					result = ValueEscaper.applyEscaping(this.expandMacro(value.macroReference, previousMacros, parent.build()), value.escaping);
					previousMacros.remove(value.macroReference);
				}
				break;
			}
			case 7: {
				final ItemEntry object3 = ValueUtil.copyValue(value);
				object3.templateToken = new ItemEntry[value.templateToken.length];
				for (int i = 0; i < value.templateToken.length; ++i) {
					final EvaluatedValue<ItemEntry> resolveValue4 = this.resolveValue(value.templateToken[i], previousMacros, parent.atStart(i));
					if (resolveValue4 == ContainerRuntime.NULL_RESULT) {
						return ContainerRuntime.NULL_RESULT;
					}
					object3.templateToken[i] = resolveValue4.getObject();
				}
				result = new EvaluatedValue<ItemEntry>(object3, false);
				break;
			}
			// Any other type that still carries references cannot be resolved, so it fails.
			default:
				final int type = value.type;
				DebugLog.error(new StringBuilder(25).append("Unknown type: ").append(type).toString());
				result = ContainerRuntime.NULL_RESULT;
				break;
			}
		}
		return result;
	}

	/**
	 * Runs the predicate through the predicate map, turns its result into a Boolean and keeps the
	 * call's cacheability.
	 */
	private EvaluatedValue<Boolean> evaluatePredicate(final ExperimentRule experimentRule, final Set<String> previousMacros, final LoaderProvider loaderProvider) {
		final EvaluatedValue<ItemEntry> executeFunction = this.executeFunction(this.predicateFunctions, experimentRule, previousMacros, loaderProvider);
		final Boolean asBoolean = ValueConverter.getBoolean(executeFunction.getObject());
		ValueConverter.toValue(asBoolean);
		return new EvaluatedValue<Boolean>(asBoolean, executeFunction.isCacheable());
	}

	/**
	 * A rule matches only when no negative predicate is true and every positive predicate is true.
	 * A deciding predicate ends the loop, and the result carries only that predicate's
	 * cacheability. Otherwise it is the AND over all predicates. Example: all negatives false and
	 * all positives true, but one positive not cacheable, gives true with cacheable false.
	 * Negatives are resolved with the function loader, positives with the macro loader.
	 */
	private EvaluatedValue<Boolean> evaluateRule(final ContainerRule rule, final Set<String> previousMacros, final ProviderSet providerSet) {
		boolean b = true;
		for (final ExperimentRule predicate : rule.getNegativePredicates()) {
			final EvaluatedValue<Boolean> evaluatePredicate = this.evaluatePredicate(predicate, previousMacros, providerSet.getFunctionLoader());
			if (evaluatePredicate.getObject()) {
				ValueConverter.toValue(false);
				return new EvaluatedValue<Boolean>(false, evaluatePredicate.isCacheable());
			}
			b = (b && evaluatePredicate.isCacheable());
		}
		for (final ExperimentRule predicate : rule.getPositivePredicates()) {
			final EvaluatedValue<Boolean> evaluatePredicate2 = this.evaluatePredicate(predicate, previousMacros, providerSet.getMacroLoader());
			if (!evaluatePredicate2.getObject()) {
				ValueConverter.toValue(false);
				return new EvaluatedValue<Boolean>(false, evaluatePredicate2.isCacheable());
			}
			b = (b && evaluatePredicate2.isCacheable());
		}
		ValueConverter.toValue(true);
		return new EvaluatedValue<Boolean>(true, b);
	}

	/**
	 * The third parameter, though named unused, is the cycle-detection set passed on to rule and
	 * function evaluation. macroDepth rises on entry and falls on each exit path, and getLogPrefix
	 * uses it to indent log lines for nested expansions.
	 */
	private EvaluatedValue<ItemEntry> expandMacro(String macro, final Set<String> unused, final RuleLoaders resolve) {
		this.macroDepth++;
		final MacroCacheEntry macroCacheEntry = this.macroCache.get(macro);
		EvaluatedValue<ItemEntry> result;
		if (macroCacheEntry != null) {
			// On a cache hit the source data is pushed again, so the data layer gets it on every
			// expansion, not only the first.
			this.pushAfterEvaluate(macroCacheEntry.getSource(), unused);
			this.macroDepth--;
			result = macroCacheEntry.getResult();
		}
		else {
			final RuleBuilder macro2 = this.macros.get(macro);
			if (macro2 == null) {
				final String logPrefix = this.getLogPrefix();
				final StringBuilder append = new StringBuilder(15 + String.valueOf(logPrefix).length() + String.valueOf(macro).length()).append(logPrefix).append("Invalid macro: ");
				DebugLog.error(append.append(macro).toString());
				this.macroDepth--;
				result = ContainerRuntime.NULL_RESULT;
			}
			else {
				// Evaluates every rule that can add or remove a definition of this macro. The
				// active set is the added definitions minus the removed ones.
				final EvaluatedValue<Set<ExperimentRule>> findActiveMacros = this.findActiveMacros(macro, macro2.getRules(), macro2.getMacrosByRule(), macro2.getRuleMacroNames(), macro2.getNegativeMacrosByRule(), macro2.getNegativeRuleMacroNames(), unused,
						resolve.getRules());
				ExperimentRule experimentRule;
				// With no active definition the default is used. With several, a warning is logged
				// and the first from the HashSet iterator wins, an order the set does not define.
				if (findActiveMacros.getObject().isEmpty()) {
					experimentRule = macro2.getDefaultMacro();
				}
				else {
					if (findActiveMacros.getObject().size() > 1) {
						final String logPrefix2 = this.getLogPrefix();
						DebugLog.warn(new StringBuilder(37 + String.valueOf(logPrefix2).length() + String.valueOf(macro).length()).append(logPrefix2).append("Multiple macros active for macroName ").append(macro).toString());
					}
					experimentRule = findActiveMacros.getObject().iterator().next();
				}
				// No active definition and no default gives NULL_RESULT.
				if (experimentRule == null) {
					this.macroDepth--;
					result = ContainerRuntime.NULL_RESULT;
				}
				else {
					final EvaluatedValue<ItemEntry> executeFunction = this.executeFunction(this.valueFunctions, experimentRule, unused, resolve.getMacroLoader());
					boolean cacheable;
					// A result is cacheable only if both the rule evaluation that chose the
					// definition and the function call were cacheable.
					if (findActiveMacros.isCacheable() && executeFunction.isCacheable()) {
						cacheable = true;
					}
					else {
						cacheable = false;
					}
					EvaluatedValue<ItemEntry> object;
					// The sentinel is passed through unchanged so callers can still detect failure
					// by identity. Since it is flagged cacheable, a failed expansion is also
					// stored under the macro name.
					if (executeFunction == ContainerRuntime.NULL_RESULT) {
						object = ContainerRuntime.NULL_RESULT;
					}
					else {
						object = new EvaluatedValue<ItemEntry>(executeFunction.getObject(), cacheable);
					}
					final ItemEntry source = experimentRule.getSource();
					if (object.isCacheable()) {
						this.macroCache.put(macro, new MacroCacheEntry(object, source));
					}
					// The source is pushed after caching and whether or not evaluation failed, as
					// long as the definition has a source.
					this.pushAfterEvaluate(source, unused);
					this.macroDepth--;
					result = object;
				}
			}
		}
		return result;
	}
	
	/**
	 * Delegates to collectActiveRules, with a MapRuleCollector built over this macro's add and
	 * remove indexes.
	 */
	private EvaluatedValue<Set<ExperimentRule>> findActiveMacros(final String s, final Set<ContainerRule> set, final Map<ContainerRule, List<ExperimentRule>> map, final Map<ContainerRule, List<String>> map2, final Map<ContainerRule, List<ExperimentRule>> map3,
			final Map<ContainerRule, List<String>> map4, final Set<String> set2, final RuleSet ruleSet) {
		return this.collectActiveRules(set, set2, new MapRuleCollector(this, map, map2, map3, map4), ruleSet);
	}

	/**
	 * Reads the function id from the FUNCTION property and looks it up in the given map. A missing
	 * id or implementation fails. A cached result for this exact call is returned before any
	 * property is resolved. Otherwise each property is resolved with the mapper the loader gives
	 * for its key. The required keys are checked, the implementation is evaluated, and the result
	 * is cached when allowed.
	 */
	private EvaluatedValue<ItemEntry> executeFunction(final Map<String, Macro> map, final ExperimentRule functionCall, final Set<String> previousMacros, final LoaderProvider loaderProvider) {
		final ItemEntry itemEntry = functionCall.getProperties().get(ParamKey.FUNCTION.toString());
		EvaluatedValue<ItemEntry> result;
		if (itemEntry == null) {
			DebugLog.error("No function id in properties");
			result = ContainerRuntime.NULL_RESULT;
		}
		else {
			final String functionId = itemEntry.functionId;
			final Macro macro = map.get(functionId);
			if (macro == null) {
				DebugLog.error(String.valueOf(functionId).concat(" has no backing implementation."));
				result = ContainerRuntime.NULL_RESULT;
			}
			else {
				EvaluatedValue<ItemEntry> cached;
				// A cache hit also skips property resolution, so macros referenced by this call's
				// properties are not expanded and their data is not pushed again.
				if ((cached = this.functionCache.get(functionCall)) == null) {
					final HashMap<String, ItemEntry> hashMap = new HashMap<String, ItemEntry>();
					boolean b = true;
					for (final Map.Entry<String, ItemEntry> entry : functionCall.getProperties().entrySet()) {
						final ValueMapper map2 = loaderProvider.getLoader(entry.getKey());
						final EvaluatedValue<ItemEntry> resolveValue = this.resolveValue(entry.getValue(), previousMacros, map2.map(entry.getValue()));
						if (resolveValue == ContainerRuntime.NULL_RESULT) {
							return ContainerRuntime.NULL_RESULT;
						}
						if (resolveValue.isCacheable()) {
							// A cacheable resolved value is written back into the call's
							// properties, so later evaluations find it with no references and skip
							// expanding it.
							functionCall.setProperty(entry.getKey(), resolveValue.getObject());
						}
						else {
							b = false;
						}
						hashMap.put(entry.getKey(), resolveValue.getObject());
					}
					// Required keys are checked after resolution, so a missing key fails only once
					// every property has resolved.
					if (!macro.containsRequiredKeys(hashMap.keySet())) {
						final String valueOf2 = String.valueOf(macro.getRequiredKeys());
						final String value = String.valueOf(hashMap.keySet());
						DebugLog.error(new StringBuilder(43 + String.valueOf(functionId).length() + valueOf2.length() + value.length()).append("Incorrect keys for function ").append(functionId).append(" required ").append(valueOf2).append(" had ").append(value).toString());
						return ContainerRuntime.NULL_RESULT;
					}
					int b2;
					// Caching requires every property to resolve cacheably and the implementation
					// itself to report cacheable.
					if (b && macro.isCacheable()) {
						b2 = 1;
					}
					else {
						b2 = 0;
					}
					cached = new EvaluatedValue<ItemEntry>(macro.evaluate(hashMap), b2 != 0);
					if (b2 != 0) {
						this.functionCache.put(functionCall, cached);
					}
					result = cached;
				}
				else {
					result = cached;
				}
			}
		}
		return result;
	}

	/**
	 * Evaluates every rule in set. For each match the collector adds entries to set3 or set4, and
	 * all of set4 is finally removed from set3, so a removal beats an addition from any other
	 * rule. Example: R1 adds T1 and T2, R2 removes T2, both match, giving {T1}. The cacheable flag
	 * is the AND over every rule's evaluation, matched or not.
	 */
	private EvaluatedValue<Set<ExperimentRule>> collectActiveRules(final Set<ContainerRule> set, final Set<String> set2, final RuleCollector ruleCollector, final RuleSet ruleSet) {
		final HashSet<ExperimentRule> set3 = new HashSet<ExperimentRule>();
		final HashSet<ExperimentRule> set4 = new HashSet<ExperimentRule>();
		boolean b = true;
		for (final ContainerRule containerRule : set) {
			// A provider set is fetched per rule and shared by that rule's predicate evaluation
			// and its collector.
			final ProviderSet providerSet = ruleSet.getProviderSet();
			final EvaluatedValue<Boolean> evaluateRule = this.evaluateRule(containerRule, set2, providerSet);
			if (evaluateRule.getObject()) {
				ruleCollector.collect(containerRule, set3, set4, providerSet);
			}
			final boolean b2 = b && evaluateRule.isCacheable();
			b = b2;
		}
		set3.removeAll(set4);
		return new EvaluatedValue<Set<ExperimentRule>>(set3, b);
	}

	private static String getInstanceName(final ExperimentRule experimentRule) {
		return ValueConverter.getString(experimentRule.getProperties().get(ParamKey.INSTANCE_NAME.toString()));
	}

	/**
	 * Resolves the source with a chain that does nothing and converts it to a plain object. A Map
	 * is pushed to the data layer, a List has each Map element pushed in order, and anything else,
	 * or a failed resolution, pushes nothing.
	 */
	private final void pushAfterEvaluate(final ItemEntry value, final Set<String> set) {
		if (value == null) {
			return;
		}
		final EvaluatedValue<ItemEntry> result = this.resolveValue(value, set, new NoOpExpressionChain());
		if (result == ContainerRuntime.NULL_RESULT) {
			return;
		}
		Object object = ValueConverter.getObject(result.getObject());
		if (object instanceof Map) {
			this.dataLayer.push((Map<String, Object>)object);
			return;
		}
		if (object instanceof List) {
			final Iterator<Object> iterator = ((List<Object>)object).iterator();
			while (iterator.hasNext()) {
				object = iterator.next();
				if (object instanceof Map) {
					this.dataLayer.push((Map<String, Object>)object);
				}
				else {
					DebugLog.warn("pushAfterEvaluate: value not a Map");
				}
			}
		}
		else {
			DebugLog.warn("pushAfterEvaluate: value not a Map or List");
		}
	}

	private final void addValueFunction(final Macro obj) {
		registerFunction(this.valueFunctions, obj);
	}
	
	/**
	 * Rejects a second implementation with the same id in one map and leaves the first
	 * registration in place.
	 */
	private static void registerFunction(final Map<String, Macro> map, final Macro macro) {
		if (map.containsKey(macro.getId())) {
			final String value = String.valueOf(macro.getId());
			throw new IllegalArgumentException((value.length() != 0) ? "Duplicate function type name: ".concat(value) : new String("Duplicate function type name: "));
		}
		map.put(macro.getId(), macro);
	}

	private final void addTagFunction(final Macro macro) {
		registerFunction(this.tagFunctions, macro);
	}

	/**
	 * Builds an indentation prefix from macroDepth: empty at depth 0 or 1, otherwise the depth
	 * number, depth minus 2 spaces, then ": ". Example: depth 2 gives "2: " and depth 3 gives "3 :
	 * ".
	 */
	private final String getLogPrefix() {
		String s;
		if (this.macroDepth <= 1) {
			s = "";
		}
		else {
			final StringBuilder sb = new StringBuilder();
			sb.append(Integer.toString(this.macroDepth));
			for (int i = 2; i < this.macroDepth; ++i) {
				sb.append(' ');
			}
			sb.append(": ");
			s = sb.toString();
		}
		return s;
	}

	private final void addPredicateFunction(final Macro obj) {
		registerFunction(this.predicateFunctions, obj);
	}

	/**
	 * Returns the builder for key, creating and storing an empty one on first use, so the add,
	 * remove and default passes in the constructor share one builder per name.
	 */
	private static RuleBuilder getOrCreateMacro(final Map<String, RuleBuilder> map, final String key) {
		RuleBuilder ruleBuilder;
		if ((ruleBuilder = map.get(key)) == null) {
			ruleBuilder = new RuleBuilder();
			map.put(key, ruleBuilder);
		}
		return ruleBuilder;
	}

	private synchronized void setContainerVersion(final String containerVersion) {
		this.containerVersion = containerVersion;
	}

	/**
	 * Only entries whose name starts with the "gaExperiment:" prefix are handed to
	 * ExperimentPusher with the data layer. Entries with a null or other name are logged and
	 * skipped.
	 */
	public final synchronized void applySupplemental(final List<FileEntry> list) {
		for (final FileEntry fileEntry : list) {
			if (fileEntry.name != null && fileEntry.name.startsWith("gaExperiment:")) {
				ExperimentPusher.push(this.dataLayer, fileEntry);
			}
			else {
				final String value = String.valueOf(fileEntry);
				DebugLog.verbose(new StringBuilder(22 + String.valueOf(value).length()).append("Ignored supplemental: ").append(value).toString());
			}
		}
	}

	final synchronized String getContainerVersion() {
		return this.containerVersion;
	}

	/**
	 * The given version is readable through getContainerVersion while the tags run and is reset to
	 * null afterwards. Active tags come from collectActiveRules with DirectRuleCollector, so a tag
	 * any matching rule removes is dropped. Each remaining tag runs through the tag map with its
	 * own empty cycle-detection set.
	 */
	public final synchronized void evaluateContainer(final String containerVersion) {
		this.setContainerVersion(containerVersion);
		final RuleSource callback = this.configParser.getTag(containerVersion).getCallback();
		final Set<ContainerRule> rules = this.rules;
		final RuleSet rules2 = callback.getRules();
		final Iterator<ExperimentRule> iterator = this.collectActiveRules(rules, new HashSet<String>(), new DirectRuleCollector(this), rules2).getObject().iterator();
		while (iterator.hasNext()) {
			this.executeFunction(this.tagFunctions, iterator.next(), new HashSet<String>(), callback.getMacros());
		}
		this.setContainerVersion(null);
	}

	/**
	 * Resets macroDepth so log prefixes start from the top level, then expands the named macro
	 * with an empty cycle-detection set and the loaders the resolver returns for that name.
	 */
	public final EvaluatedValue<ItemEntry> evaluateMacro(final String s) {
		this.macroDepth = 0;
		return this.expandMacro(s, new HashSet<String>(), this.configParser.getMacro(s).getValue());
	}


}
