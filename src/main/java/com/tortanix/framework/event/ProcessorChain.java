/*
 * Dispatches an event to registered processors in the order they were added. One processor is held
 * directly, and the chain switches to a list once a second distinct one is added.
 */
package com.tortanix.framework.event;

import java.util.ArrayList;
import java.util.List;

public class ProcessorChain<A extends Event> implements Dispatcher<A> {

	/**
	 * Holds null, a single Processor, or a List of them; dispatch treats anything that is not a
	 * Processor as that list.
	 */
	Object processor = null;

	@Override
	public void dispatch(Object sender, A args) {
		if(processor != null) {
			if(processor instanceof Processor<?>) {
				@SuppressWarnings("unchecked")
				Processor<A> proc = (Processor<A>)processor;
				proc.process(sender, args);
			} else {
				@SuppressWarnings("unchecked")
				List<Processor<A>> binders = (List<Processor<A>>)processor;
				// Iterates over a copy, so processors added during dispatch take effect from the
				// next event.
				List<Processor<A>> processors = new ArrayList<Processor<A>>(binders);
				for (Processor<A> proc : processors)
					proc.process(sender, args);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void addProcessor(Processor<A> vp) {
		if(processor == null)
			processor = vp;
		else {
			if(processor instanceof Processor<?>) {
				if(processor.equals(vp))
					return;
				List<Processor<A>> newProcessor = new ArrayList<Processor<A>>();
				newProcessor.add((Processor<A>)processor);
				newProcessor.add(vp);
				processor = newProcessor;

			} else {
				List<Processor<A>> nps = (List<Processor<A>>)processor;
				// Duplicates are skipped, in list form as with the single stored processor.
				if (!nps.contains(vp)) {
					nps.add(vp);
				}
			}
		}			
	}
}
